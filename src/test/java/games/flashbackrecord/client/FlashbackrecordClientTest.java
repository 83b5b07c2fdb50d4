/*
 * Drives the mod end to end. Each row writes a config that turns its named options on, then
 * replays the scenario's commands through Launcher. Every line the game classes print to
 * System.out is captured and compared with the row's expected column.
 */
package games.flashbackrecord.client;

import static org.junit.jupiter.api.Assertions.assertLinesMatch;

import host.Launcher;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class FlashbackrecordClientTest {

    /**
     * JUnit makes a new empty folder for each row, so no config file carries over between rows.
     */
    @TempDir
    Path gameDir;

    /**
     * Runs the scenario with the named options on ("restart" starts a new run in the same game
     * folder); the last run's lines must match, "command: flashback " left out.
     */
    @ParameterizedTest
    @CsvSource(delimiter = '|', textBlock = """
            none | press R; tick; join; press R; tick; press R; tick; press V; tick | start; finish
            preventManualStop | join; press R; tick; press V; tick | start; actionbar: Manual Stop Disabled!
            playSoundOnStart playSoundOnStop actionbarNotification | join; press R; tick; press V; tick | sound: minecraft:block.note_block.pling pitch 2.0; actionbar: ⏺ Flashback Started!; start; sound: minecraft:block.note_block.pling pitch 0.5; actionbar: ⏹ Flashback Saved!; finish
            autoStopAfter5Mins | join; press R; tick; tick 5999; chat 6000; tick | start; chat: 6000; finish
            autoRecordOnPlayerSpotted | join; player A 5; tick 60; chat 60; gone A; player B 200; player C 5; spectator C; tick; chat far; player D 128; tick | chat: 60; chat: far; start
            autoRecordOnDeathAny autoStopOnDeath | join; health 0; tick; health 20; tick; health 0; tick | start; finish
            autoRecordOnEnterNether | join; dimension end; tick; chat end; dimension nether; tick | chat: end; start
            autoRecordOnLowHealth | join; health 7; tick; chat 7; health 6; tick | chat: 7; start
            autoRecordOnInventoryOpen autoStopOnInventoryClose | join; open inventory; tick; close; tick | screen: Inventory; start; screen: none; finish
            autoStopOnPause | join; open pause; tick; close; press R; tick; open pause; tick | screen: Game Menu; screen: none; start; screen: Game Menu; finish
            none | join; press R; tick; leave; tick; join; press R; tick | start; start
            none | press O; tick; set Play Sound on Start = on; set Show Chat Feedback = off; save; restart; join; press R; tick; chat A | sound: minecraft:block.note_block.pling pitch 2.0; start
            none | join; press R; tick 5; toast A; chat B; tick; toast C; chat D | start; toast: A; chat: B; toast: C; chat: D
            disableToasts | join; press R; tick 5; toast A; chat B; tick; toast C; chat D | start; chat: B; toast: C; chat: D
            disableChatMessages | join; press R; tick 5; toast A; chat B; tick; toast C; chat D | start; toast: A; toast: C; chat: D
            disableToasts | open pause; press O; tick; close | screen: Game Menu; screen: Flashback Mega-Config;   Show Recording Toasts: OFF;   Show Chat Feedback: ON; >>>>; screen: Game Menu
            """)
    void scenario(String options, String scenario, String shown) throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        // Joins the names into a JSON object of true flags: "autoRecordOnDeathAny autoStopOnDeath"
        // becomes {"autoRecordOnDeathAny":true,"autoStopOnDeath":true}. For "none" the lone key
        // matches no field, so Gson skips it and every option stays false.
        Files.writeString(gameDir.resolve("config/flashbackrecord.json"), "{\"" + options.replace(" ", "\":true,\"") + "\":true}");
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try {
            // Runs share gameDir, so in the row that sets options and saves, the next run loads
            // that file before its pling at start is expected.
            for (String run : scenario.split("; restart; ")) {
                // Emptied before each run, so only the last run's lines reach the comparison.
                buffer.reset();
                // UTF-8 on both ends keeps symbols like ⏺ intact, and autoflush pushes each
                // printed line into the buffer.
                System.setOut(new PrintStream(buffer, true, "UTF-8"));
                // Each "; " becomes a line break, because play reads one command per line.
                Launcher.run(gameDir, new BufferedReader(new StringReader(run.replace("; ", "\n"))));
            }
        } finally {
            System.setOut(out);
        }
        // Stripping the prefix turns "command: flashback start" into "start". assertLinesMatch
        // tries an unequal expected line as a regex. ">>>>" skips actual lines until the next
        // expected line matches, which the last row uses to pass the remaining options.
        assertLinesMatch(List.of(shown.split("; ")), buffer.toString("UTF-8").replace("command: flashback ", "").lines().toList());
    }
}
