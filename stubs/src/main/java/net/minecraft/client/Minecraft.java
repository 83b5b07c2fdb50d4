// Stand-in for the game client, printing what it shows.
package net.minecraft.client;

import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.client.gui.components.toasts.ToastManager;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer player;
    public Level level;
    public Screen screen;
    public final Gui gui = new Gui();
    private final SoundManager soundManager = new SoundManager();
    private final ToastManager toastManager = new ToastManager();

    public static Minecraft getInstance() { return INSTANCE; }

    /**
     * Only stores and prints the screen; the game also replaces null with the title screen when no
     * world is loaded.
     */
    public void setScreen(Screen screen) {
        this.screen = screen;
        System.out.println("screen: " + (screen == null ? "none" : screen));
    }

    public SoundManager getSoundManager() { return soundManager; }

    public ToastManager getToastManager() { return toastManager; }

    public static class Gui {
        private final ChatComponent chat = new ChatComponent();

        public void setOverlayMessage(Component message, boolean animate) { System.out.println("actionbar: " + message); }

        public ChatComponent getChat() { return chat; }
    }

    public static class SoundManager {
        public void play(SimpleSoundInstance sound) { System.out.println("sound: " + sound.sound() + " pitch " + sound.pitch()); }
    }
}
