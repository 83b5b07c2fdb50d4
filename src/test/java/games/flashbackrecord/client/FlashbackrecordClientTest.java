package games.flashbackrecord.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Launcher;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FlashbackrecordClientTest {

    @TempDir
    Path gameDir;

    /**
     * Runs the scenario through the launcher, with the named options written to the config file if
     * any, and returns what the game shows.
     */
    private String run(String options, String scenario) throws Exception {
        if (!options.isEmpty()) {
            Files.createDirectories(gameDir.resolve("config"));
            Files.writeString(gameDir.resolve("config/flashbackrecord.json"), "{\"" + options.replace(" ", "\":true,\"") + "\":true}");
        }
        PrintStream out = System.out;
        ByteArrayOutputStream shown = new ByteArrayOutputStream();
        System.setOut(new PrintStream(shown, true, "UTF-8"));
        try {
            Launcher.run(gameDir, new BufferedReader(new StringReader(scenario.replace("; ", "\n"))));
        } finally {
            System.setOut(out);
        }
        return shown.toString("UTF-8");
    }

    /** The commands sent, each ending in a newline. */
    private String commands(String options, String scenario) throws Exception {
        return run(options, scenario).replaceAll("(?m)^(?!command).*\n", "").replace("command: flashback ", "");
    }

    @Test
    void keysStartAndStop() throws Exception {
        assertEquals("start\n", commands("", "press R; tick; join; press R; tick; press R; tick"));
        assertEquals("start\nfinish\n", commands("", "join; press R; tick; press V; tick"));
        assertEquals("command: flashback start\nactionbar: Manual Stop Disabled!\n", run("preventManualStop", "join; press R; tick; press V; tick"));
    }

    @Test
    void gameEventsStart() throws Exception {
        assertEquals("", commands("autoRecordOnPlayerSpotted", "join; player A 5; tick 60; gone A; player B 200; player C 5; spectator C; tick"));
        assertEquals("start\n", commands("autoRecordOnPlayerSpotted", "join; tick 60; player A 128; tick"));
        assertEquals("start\n", commands("autoRecordOnDeathAny", "join; tick; health 0; tick"));
        assertEquals("start\n", commands("autoRecordOnEnterNether", "join; dimension end; tick; dimension nether; tick"));
        assertEquals("start\n", commands("autoRecordOnLowHealth", "join; health 7; tick; health 6; tick; health 5; tick"));
        assertEquals("start\n", commands("autoRecordOnInventoryOpen", "join; open inventory; tick"));
    }

    @Test
    void gameEventsStop() throws Exception {
        assertEquals("start\n", commands("autoStopAfter5Mins", "join; press R; tick; tick 5999"));
        assertEquals("start\nfinish\n", commands("autoStopAfter5Mins", "join; press R; tick; tick 6000"));
        assertEquals("start\nfinish\n", commands("autoRecordOnDeathAny autoStopOnDeath", "join; tick; health 0; tick"));
        assertEquals("start\nfinish\n", commands("autoStopOnInventoryClose", "join; open inventory; tick; press R; tick; close; tick"));
        assertEquals("start\nfinish\n", commands("autoStopOnPause", "join; open pause; tick; close; press R; tick; open pause; tick"));
        assertEquals("start\nstart\n", commands("autoStopOnPause", "join; press R; tick; leave; tick; join; press R; tick"));
    }

    @Test
    void configScreenSavesForTheNextRun() throws Exception {
        String shown = run("", "join; press O; tick; set Play Sound on Start = on; set Actionbar Notifications = on; save; close");
        assertTrue(shown.startsWith("screen: Flashback Mega-Config\n  Show Recording Toasts: ON\n  Show Chat Feedback: ON\n  Actionbar Notifications: OFF\n"));
        assertTrue(shown.endsWith("screen: none\n"));
        assertEquals("sound: minecraft:block.note_block.pling pitch 2.0\nactionbar: ⏺ Flashback Started!\ncommand: flashback start\n", run("", "join; press R; tick"));
    }
}
