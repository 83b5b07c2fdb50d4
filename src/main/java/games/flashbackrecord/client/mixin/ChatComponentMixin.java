/*
 * Cancels ChatComponent.addMessage at its start, so the line never shows, whenever
 * disableChatMessages is on and FlashbackrecordClient.suppressTicks is above zero; otherwise the
 * message passes through.
 */
package games.flashbackrecord.client.mixin;

import games.flashbackrecord.client.FlashbackrecordClient;
import games.flashbackrecord.client.FlashbackrecordConfig;

import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.network.chat.Component;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hides chat lines just after the mod sends a command while Show Chat Feedback is off.
 */
@Mixin(ChatComponent.class)
public class ChatComponentMixin {

    @Inject(method = "addMessage", at = @At("HEAD"), cancellable = true)
    private void flashbackrecord$hideMessage(Component message, CallbackInfo ci) {
        // INSTANCE is read on every call, so this sees the object that load last put there.
        if (FlashbackrecordConfig.INSTANCE.disableChatMessages && FlashbackrecordClient.suppressTicks > 0) ci.cancel();
    }
}
