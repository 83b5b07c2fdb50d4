// Stand-in for the game's client loop, played from a scenario.
package net.minecraft.client.main;

import dev.isxander.yacl3.gui.YACLScreen;
import java.io.BufferedReader;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Main {
    public static void run(Path gameDir, List<String> entrypoints, BufferedReader scenario) throws Exception {
        FabricLoader.gameDir = gameDir;
        for (String entrypoint : entrypoints) ((ClientModInitializer) Class.forName(entrypoint).getConstructor().newInstance()).onInitializeClient();
        Minecraft client = Minecraft.getInstance();
        Map<String, Player> others = new HashMap<>();
        for (String line; (line = scenario.readLine()) != null; ) {
            String[] words = line.split(" ");
            String arg = line.substring(words[0].length()).trim();
            switch (words[0]) {
                case "join" -> {
                    client.level = new Level();
                    client.level.players.add(client.player = new LocalPlayer());
                }
                case "leave" -> {
                    client.level = null;
                    client.player = null;
                }
                case "tick" -> {
                    for (int i = arg.isEmpty() ? 1 : Integer.parseInt(arg); i > 0; i--) {
                        if (client.level != null) client.level.gameTime++;
                        if (client.level != null) client.level.players.forEach(player -> player.tickCount++);
                        ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(client));
                    }
                }
                case "press" -> KeyMappingHelper.KEY_MAPPINGS.stream().filter(mapping -> mapping.key == arg.charAt(0)).forEach(mapping -> mapping.clickCount++);
                case "player" -> {
                    Player player = others.computeIfAbsent(words[1], name -> new Player());
                    client.level.players.remove(player);
                    client.level.players.add(player);
                    player.x = Double.parseDouble(words[2]);
                }
                case "spectator" -> others.get(arg).spectator = true;
                case "gone" -> client.level.players.remove(others.remove(arg));
                case "health" -> client.player.health = Float.parseFloat(arg);
                // Interned like Level's constants, which the mod compares with ==.
                case "dimension" -> client.level.dimension = arg.intern();
                case "open" -> client.setScreen(arg.equals("pause") ? new PauseScreen() : new AbstractContainerScreen(Component.literal("Inventory")));
                case "close" -> client.screen.onClose();
                case "set" -> ((YACLScreen) client.screen).set(arg.substring(0, arg.lastIndexOf(" = ")), arg.endsWith(" on"));
                case "save" -> ((YACLScreen) client.screen).save();
            }
        }
    }
}
