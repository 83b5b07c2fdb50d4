// Stand-in for the game's HUD.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Gui {
    public void setOverlayMessage(Component message, boolean animate) { System.out.println("actionbar: " + message); }
}
