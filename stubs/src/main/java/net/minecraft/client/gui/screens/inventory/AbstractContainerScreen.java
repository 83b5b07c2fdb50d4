// Stand-in for the game's container screens.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class AbstractContainerScreen extends Screen {
    public AbstractContainerScreen() { title = Component.literal("Inventory"); }
}
