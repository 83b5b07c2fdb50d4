/*
 * One shared instance carries all sixteen switches. load swaps in whatever Gson reads from
 * flashbackrecord.json, and save writes the current instance back after creating the config
 * folder. Because load replaces the object rather than updating its fields, callers should read
 * INSTANCE at each use instead of holding a reference. Any I/O failure comes out as
 * UncheckedIOException.
 */
package games.flashbackrecord.client;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * The options that the tick handler reads and the config screen writes, kept as
 * flashbackrecord.json in the config folder. All of them start off.
 */
public class FlashbackrecordConfig {

    public static FlashbackrecordConfig INSTANCE = new FlashbackrecordConfig();

    public boolean preventManualStop;
    public boolean autoStopAfter5Mins;
    public boolean autoRecordOnPlayerSpotted;
    public boolean autoRecordOnAttack;
    public boolean autoRecordOnDeathAny;
    public boolean autoStopOnDeath;
    public boolean autoRecordOnEnterNether;
    public boolean autoRecordOnLowHealth;
    public boolean autoRecordOnInventoryOpen;
    public boolean autoStopOnInventoryClose;
    public boolean autoStopOnPause;
    public boolean playSoundOnStart;
    public boolean playSoundOnStop;
    public boolean actionbarNotification;
    public boolean disableToasts;
    public boolean disableChatMessages;

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve("flashbackrecord.json");
    }

    public static void load() {
        try {
            // With no file, the current INSTANCE is kept. Gson fills only the keys that are
            // present and skips keys that match no field, so options missing from the file stay
            // false.
            if (Files.exists(file())) INSTANCE = new Gson().fromJson(Files.readString(file()), FlashbackrecordConfig.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void save() {
        try {
            // writeString does not create parent folders, so the folder is made first.
            Files.createDirectories(file().getParent());
            Files.writeString(file(), new Gson().toJson(INSTANCE));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
