// Stand-in for Fabric API's tick events.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;

public final class ClientTickEvents {
    public static final Event<EndTick> END_CLIENT_TICK = new Event<>();

    public interface EndTick {
        void onEndTick(Minecraft client);
    }

    public static class Event<T> {
        public final List<T> listeners = new ArrayList<>();

        /**
         * Fabric also offers phased registration; not here.
         */
        public void register(T listener) { listeners.add(listener); }
    }
}
