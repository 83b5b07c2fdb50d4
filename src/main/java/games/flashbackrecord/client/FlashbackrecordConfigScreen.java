/*
 * Builds the YetAnotherConfigLib screen for the mod's settings: four categories of on/off toggles,
 * each bound by getter and setter lambdas to a field of the FlashbackrecordConfig instance read
 * when the screen is created. Saving calls FlashbackrecordConfig.save to persist the values, and
 * the tick handler in FlashbackrecordClient reads the same instance every tick. The two visibility
 * toggles are inverted views of the disable flags.
 */
package games.flashbackrecord.client;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionDescription;
import dev.isxander.yacl3.api.OptionGroup;
import dev.isxander.yacl3.api.YetAnotherConfigLib;
import dev.isxander.yacl3.api.controller.BooleanControllerBuilder;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class FlashbackrecordConfigScreen {

    /**
     * Wraps one boolean field as an option; false is the value the library resets it to, and the
     * controller shows the state as coloured ON or OFF text.
     */
    private static Option<Boolean> buildToggle(String name, String desc, Supplier<Boolean> getter, Consumer<Boolean> setter) {
        return Option.<Boolean>createBuilder()
                .name(Component.literal(name))
                .description(OptionDescription.of(Component.literal(desc)))
                .binding(false, getter, setter)
                .controller(opt -> BooleanControllerBuilder.create(opt)
                        .valueFormatter(val -> Component.literal(val ? "ON" : "OFF"))
                        .coloured(true)).build();
    }

    /**
     * Called by the config key with the current screen as parent, which the generated screen
     * returns to when closed.
     */
    public static Screen create(Screen parent) {
        // The lambdas below capture this instance, so if INSTANCE is later replaced, a screen
        // already built keeps editing the old object while a new call picks up the new one.
        FlashbackrecordConfig cfg = FlashbackrecordConfig.INSTANCE;

        // Example of an inverted binding: with disableToasts false, Show Recording Toasts reads
        // ON; turning it OFF sets disableToasts to true, after which forceCommand arms
        // suppressTicks. The descriptions are display text only: the low-health trigger fires at
        // 6.0 health, the player-spotted range is 128 blocks, the five-minute limit is 6000 ticks,
        // and in the tick handler the PvP flag finishes a running recording on a death within 300
        // ticks of the last player attack.
        return YetAnotherConfigLib.createBuilder()
                .title(Component.literal("Flashback Mega-Config"))

                .category(ConfigCategory.createBuilder()
                        .name(Component.literal("UI & Notifications"))
                        .group(OptionGroup.createBuilder().name(Component.literal("Visuals"))
                                .option(buildToggle("Show Recording Toasts", "Show mod toasts in the corner.", () -> !cfg.disableToasts, val -> cfg.disableToasts = !val))
                                .option(buildToggle("Show Chat Feedback", "Show mod chat messages.", () -> !cfg.disableChatMessages, val -> cfg.disableChatMessages = !val))
                                .option(buildToggle("Actionbar Notifications", "Shows red/green status above hotbar.", () -> cfg.actionbarNotification, val -> cfg.actionbarNotification = val))
                                .build())
                        .group(OptionGroup.createBuilder().name(Component.literal("Audio & Controls"))
                                .option(buildToggle("Play Sound on Start", "Plays a ding when recording starts.", () -> cfg.playSoundOnStart, val -> cfg.playSoundOnStart = val))
                                .option(buildToggle("Play Sound on Stop", "Plays a ding when recording stops.", () -> cfg.playSoundOnStop, val -> cfg.playSoundOnStop = val))
                                .option(buildToggle("Prevent Manual Stop", "Disables V key accidental stops.", () -> cfg.preventManualStop, val -> cfg.preventManualStop = val))
                                .build())
                        .build())

                .category(ConfigCategory.createBuilder()
                        .name(Component.literal("Combat Triggers"))
                        .group(OptionGroup.createBuilder().name(Component.literal("PVP & Health"))
                                .option(buildToggle("Auto-Record on PVP Attack", "Starts if player hits you. Stops on death.", () -> cfg.autoRecordOnAttack, val -> cfg.autoRecordOnAttack = val))
                                .option(buildToggle("Auto-Record on Player Spotted", "Starts if player is in distance.", () -> cfg.autoRecordOnPlayerSpotted, val -> cfg.autoRecordOnPlayerSpotted = val))
                                .option(buildToggle("Auto-Record on Low Health", "Starts below 3 hearts.", () -> cfg.autoRecordOnLowHealth, val -> cfg.autoRecordOnLowHealth = val))
                                .option(buildToggle("Auto-Record on Death", "Starts moment you die.", () -> cfg.autoRecordOnDeathAny, val -> cfg.autoRecordOnDeathAny = val))
                                .build())
                        .build())

                .category(ConfigCategory.createBuilder()
                        .name(Component.literal("Exploration Triggers"))
                        .group(OptionGroup.createBuilder().name(Component.literal("Movement & World"))
                                .option(buildToggle("Auto-Record entering Nether", "Starts when dimension traveling.", () -> cfg.autoRecordOnEnterNether, val -> cfg.autoRecordOnEnterNether = val))
                                .build())
                        .build())

                .category(ConfigCategory.createBuilder()
                        .name(Component.literal("Auto-Stop Rules"))
                        .group(OptionGroup.createBuilder().name(Component.literal("Stop Conditions"))
                                .option(buildToggle("Stop on Death", "Saves replay when you die.", () -> cfg.autoStopOnDeath, val -> cfg.autoStopOnDeath = val))
                                .option(buildToggle("Stop on Inventory Close", "Saves replay when closing menu.", () -> cfg.autoStopOnInventoryClose, val -> cfg.autoStopOnInventoryClose = val))
                                .option(buildToggle("Stop on Pause Menu", "Saves replay when hitting ESC.", () -> cfg.autoStopOnPause, val -> cfg.autoStopOnPause = val))
                                .option(buildToggle("Max Length 5 Mins", "Auto-saves after 5 minutes.", () -> cfg.autoStopAfter5Mins, val -> cfg.autoStopAfter5Mins = val))
                                .build())
                        .build())
                .save(FlashbackrecordConfig::save)
                .build()
                .generateScreen(parent);
    }
}
