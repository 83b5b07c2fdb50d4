// Stand-in for the game's toast.
package net.minecraft.client.gui.components.toasts;

import net.minecraft.network.chat.Component;

public record Toast(Component title) {}
