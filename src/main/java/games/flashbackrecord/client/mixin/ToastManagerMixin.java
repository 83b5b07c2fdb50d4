/*
 * Cancels ToastManager.addToast at its start, so the toast never appears, whenever disableToasts
 * is on and FlashbackrecordClient.suppressTicks is above zero; otherwise the toast passes through.
 */
package games.flashbackrecord.client.mixin;

import games.flashbackrecord.client.FlashbackrecordClient;
import games.flashbackrecord.client.FlashbackrecordConfig;

import net.minecraft.client.gui.components.toasts.Toast;
import net.minecraft.client.gui.components.toasts.ToastManager;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hides toasts just after the mod sends a command while Show Recording Toasts is off.
 */
@Mixin(ToastManager.class)
public class ToastManagerMixin {

    @Inject(method = "addToast", at = @At("HEAD"), cancellable = true)
    private void flashbackrecord$hideToast(Toast toast, CallbackInfo ci) {
        // INSTANCE is read on every call, so this sees the object that load last put there.
        if (FlashbackrecordConfig.INSTANCE.disableToasts && FlashbackrecordClient.suppressTicks > 0) ci.cancel();
    }
}
