// Stand-in for the game's screen.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public class Screen {
    protected Component title;

    public void onClose() { Minecraft.getInstance().setScreen(null); }

    @Override
    public String toString() { return title.toString(); }
}
