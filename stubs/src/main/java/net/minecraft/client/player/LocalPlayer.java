// Stand-in for the game's local player.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public final Connection connection = new Connection();

    public static class Connection {
        /**
         * Prints; nothing reaches a server.
         */
        public void sendCommand(String command) { System.out.println("command: " + command); }
    }
}
