/*
 * Fabric client entry point that registers three keys and, at the end of every client tick, turns
 * key presses and changes in player and screen state into Flashback start and finish commands. The
 * tick handler compares each condition with its was* flag from the previous tick and calls
 * forceCommand only on the change. forceCommand keeps isRecording in step, plays feedback, arms
 * suppressTicks and sends the command through the player's connection. The config is loaded once
 * before the keys are registered and re-read from INSTANCE each tick, so edits made in the config
 * screen apply on the next tick.
 */
package games.flashbackrecord.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.Level;
import org.lwjgl.glfw.GLFW;

public class FlashbackrecordClient implements ClientModInitializer {

    /**
     * Groups the three key mappings under the flashbackrecord:binds category in the controls
     * screen.
     */
    public static final KeyMapping.Category FLASHBACK_CATEGORY =
            new KeyMapping.Category(Identifier.fromNamespaceAndPath("flashbackrecord", "binds"));

    private static KeyMapping startRecordingKeybind;
    private static KeyMapping stopRecordingKeybind;
    private static KeyMapping configMenuKeybind;

    /**
     * Countdown in ticks, set to 5 by forceCommand when toasts or chat messages are disabled and
     * lowered by one at the start of each tick until it reaches 0.
     */
    public static int suppressTicks = 0;
    /**
     * The mod's own record of whether Flashback is recording, set in forceCommand and cleared when
     * the world is left; it is not read back from Flashback.
     */
    public static boolean isRecording = false;
    /**
     * Ticks since the last start, counted only while isRecording, so 6000 ticks is 5 minutes at 20
     * ticks per second.
     */
    public static int recordTimer = 0;
    /**
     * Game time in ticks of the last attack by a player; the death check treats a death within 300
     * ticks, 15 seconds, of it as a PvP death.
     */
    public static long lastPlayerAttackTime = 0L;

    // --- AUTO-STATE FLAGS ---
    // Each was* flag holds the previous tick's value. A trigger fires on the change, not on every
    // tick while its condition holds.
    public static boolean wasDeadPvp = false;
    public static boolean wasPlayerSpotted = false;
    public static boolean wasLowHealth = false;
    public static boolean wasDeadAny = false;
    public static boolean wasInNether = false;
    public static boolean wasInEnd = false;
    public static boolean wasFlying = false;
    public static boolean wasHighFall = false;
    public static boolean wasDarkness = false;
    public static boolean wasWither = false;
    public static boolean wasLevel30 = false;
    public static boolean wasSleeping = false;
    public static boolean wasOnFire = false;
    public static boolean wasSubmerged = false;
    public static boolean wasRiding = false;
    public static boolean wasCrouching = false;
    public static boolean wasSprinting = false;
    public static boolean wasEating = false;
    public static boolean wasBlocking = false;
    public static boolean wasSwimming = false;
    public static boolean wasFreezing = false;
    public static boolean wasInvisible = false;
    public static boolean wasInvOpen = false;
    public static boolean wasPauseOpen = false;

    @Override
    public void onInitializeClient() {
        // Must run before the tick handler, since every tick reads FlashbackrecordConfig.INSTANCE.
        FlashbackrecordConfig.load();

        // Default keys are R to start, V to stop and O for the config screen; players can rebind
        // them.
        startRecordingKeybind = KeyMappingHelper.registerKeyMapping(new KeyMapping("key.flashbackrecord.start", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_R, FLASHBACK_CATEGORY));
        stopRecordingKeybind = KeyMappingHelper.registerKeyMapping(new KeyMapping("key.flashbackrecord.stop", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_V, FLASHBACK_CATEGORY));
        configMenuKeybind = KeyMappingHelper.registerKeyMapping(new KeyMapping("key.flashbackrecord.config", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_O, FLASHBACK_CATEGORY));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Counting down first means a 5 set during a tick is used up over the following five
            // ticks.
            if (suppressTicks > 0) suppressTicks--;
            FlashbackrecordConfig cfg = FlashbackrecordConfig.INSTANCE;

            // Each loop drains every press queued since the last tick; repeated starts do nothing
            // because forceCommand ignores a start while isRecording is true.
            while (startRecordingKeybind.consumeClick()) {
                if (client.player != null) forceCommand(client, "flashback start");
            }
            // The screen open at the time becomes the config screen's parent and is shown again
            // when it closes.
            while (configMenuKeybind.consumeClick()) {
                if (client != null) client.setScreen(FlashbackrecordConfigScreen.create(client.screen));
            }
            while (stopRecordingKeybind.consumeClick()) {
                if (client.player != null) {
                    // With preventManualStop on, V only shows a red action-bar message; automatic
                    // finishes still go through forceCommand.
                    if (cfg.preventManualStop) {
                        client.gui.setOverlayMessage(Component.literal("Manual Stop Disabled!").withStyle(ChatFormatting.RED), false);
                    } else {
                        forceCommand(client, "flashback finish");
                    }
                }
            }

            // Outside a world the checks below cannot run, so recording state and the spotted and
            // PvP-death edges are reset for the next world, while the other was* flags keep their
            // last values.
            if (client.level == null || client.player == null) {
                wasPlayerSpotted = false;
                wasDeadPvp = false;
                isRecording = false;
                recordTimer = 0;
                return;
            }

            if (isRecording) {
                recordTimer++;
                // The limit is 6000 / 20 = 300 seconds; forceCommand clears isRecording, so this
                // finish is sent once.
                if (recordTimer > 6000 && cfg.autoStopAfter5Mins) forceCommand(client, "flashback finish");
            }

            if (cfg.autoRecordOnPlayerSpotted) {
                // 16384 is 128 squared, so any other non-spectator player within 128 blocks
                // counts; the player's first 60 ticks are skipped, and the UUID test also drops
                // the local player seen as a separate entity.
                boolean spotted = client.player.tickCount > 60 && client.level.players().stream().anyMatch(p -> p != client.player && !p.getUUID().equals(client.player.getUUID()) && !p.isSpectator() && p.distanceToSqr(client.player) <= 16384);
                // Fires only on the tick a player first comes into range, so a player who stays
                // nearby does not restart a recording after a manual stop.
                if (spotted && !wasPlayerSpotted && !isRecording) forceCommand(client, "flashback start");
                wasPlayerSpotted = spotted;
            }

            // --- STATE CHECKS ---
            boolean isDead = client.player.isDeadOrDying();
            // Example: attacked at game time 1000 and dead at 1250 gives 1250 - 1000 = 250 <= 300,
            // so the running recording is finished; dead at 1400 it is not.
            if (isDead && !wasDeadPvp && cfg.autoRecordOnAttack && client.level.getGameTime() - lastPlayerAttackTime <= 300) {
                if (isRecording) forceCommand(client, "flashback finish");
            }
            wasDeadPvp = isDead;

            if (isDead && !wasDeadAny) {
                // The finish is only for a recording already running, not one this death starts.
                if (cfg.autoRecordOnDeathAny && !isRecording) forceCommand(client, "flashback start");
                else if (cfg.autoStopOnDeath && isRecording) forceCommand(client, "flashback finish");
            }
            wasDeadAny = isDead;

            // Dimension keys are compared by reference; the start fires on the tick the player's
            // level becomes the Nether.
            boolean inNether = client.level.dimension() == Level.NETHER;
            if (inNether && !wasInNether && cfg.autoRecordOnEnterNether && !isRecording) forceCommand(client, "flashback start");
            wasInNether = inNether;

            // 6.0 health is three hearts; the start fires on dropping to it, and healing above 6.0
            // rearms it.
            boolean isLow = client.player.getHealth() <= 6.0F;
            if (isLow && !wasLowHealth && cfg.autoRecordOnLowHealth && !isRecording) forceCommand(client, "flashback start");
            wasLowHealth = isLow;

            // --- SCREEN LISTENERS ---
            boolean isInvOpen = client.screen instanceof AbstractContainerScreen;
            // Any container screen, the player inventory included, counts as open; the start fires
            // on opening, the finish on closing.
            if (isInvOpen && !wasInvOpen && cfg.autoRecordOnInventoryOpen && !isRecording) forceCommand(client, "flashback start");
            if (!isInvOpen && wasInvOpen && cfg.autoStopOnInventoryClose && isRecording) forceCommand(client, "flashback finish");
            wasInvOpen = isInvOpen;

            boolean isPause = client.screen instanceof PauseScreen;
            // The pause screen can only finish a recording, on the tick it opens.
            if (isPause && !wasPauseOpen && cfg.autoStopOnPause && isRecording) forceCommand(client, "flashback finish");
            wasPauseOpen = isPause;
        });
    }

    /**
     * Only the exact strings "flashback start" and "flashback finish" update state; any other
     * command skips both branches and is sent unchanged.
     */
    public static void forceCommand(Minecraft client, String command) {
        FlashbackrecordConfig cfg = FlashbackrecordConfig.INSTANCE;

        if (command.equals("flashback start")) {
            // Returning before sending means Flashback never gets a second start; the same holds
            // for a finish when not recording.
            if (isRecording) return;
            isRecording = true;
            recordTimer = 0;
            // Pitch 2.0 on start and 0.5 on stop give a high and a low note.
            if (cfg.playSoundOnStart) client.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.NOTE_BLOCK_PLING.value(), 2.0F));
            if (cfg.actionbarNotification) client.gui.setOverlayMessage(Component.literal("⏺ Flashback Started!").withStyle(ChatFormatting.RED), false);
        }
        else if (command.equals("flashback finish")) {
            if (!isRecording) return;
            isRecording = false;
            if (cfg.playSoundOnStop) client.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.NOTE_BLOCK_PLING.value(), 0.5F));
            if (cfg.actionbarNotification) client.gui.setOverlayMessage(Component.literal("⏹ Flashback Saved!").withStyle(ChatFormatting.GREEN), false);
        }

        // Arms the suppression window for every command that gets past the guards.
        if (cfg.disableToasts || cfg.disableChatMessages) {
            suppressTicks = 5;
        }

        // State is updated before the command is sent, and the command carries no leading slash
        // because sendCommand takes it bare.
        if (client.player != null) {
            client.player.connection.sendCommand(command);
        }
    }
}
