// Stand-in for the game's toast manager.
package net.minecraft.client.gui.components.toasts;

public class ToastManager {
    public void addToast(Toast toast) { System.out.println("toast: " + toast.title()); }
}
