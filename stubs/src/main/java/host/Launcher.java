// Stand-in for Fabric Loader's launcher: a new class loader each run, whose classes pass through Mixin.
package host;

import com.google.gson.*;
import dev.isxander.yacl3.api.YetAnotherConfigLib;
import java.io.*;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.*;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.toasts.Toast;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

public class Launcher extends MixinServiceAbstract implements IClassBytecodeProvider {
    /**
     * Classes under these prefixes are redefined by each run's loader, so their statics, such as
     * the config and tick listeners, start fresh.
     */
    private static final List<String> GAME = List.of("host.", "net.minecraft.", "com.mojang.", "net.fabricmc.", "dev.isxander.", "games.flashbackrecord.");
    private static IMixinTransformer transformer;

    public static void main(String[] args) throws Exception {
        run(Path.of(args.length == 2 && args[0].equals("--gameDir") ? args[1] : ""), new BufferedReader(new InputStreamReader(System.in)));
    }

    public static synchronized void run(Path gameDir, BufferedReader scenario) throws Exception {
        JsonObject mod = JsonParser.parseReader(new InputStreamReader(resource("fabric.mod.json"))).getAsJsonObject();
        // Mixin is set up once per JVM, and its transformer is shared by every run.
        if (transformer == null) {
            MixinBootstrap.init();
            // Reads entries only as plain names; Fabric also accepts objects that name a config
            // and an environment.
            for (JsonElement config : mod.getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
            transformer = ((Launcher) MixinService.getService()).getInternal(IMixinTransformerFactory.class).createTransformer();
        }
        ClassLoader game = new ClassLoader(Launcher.class.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (GAME.stream().noneMatch(name::startsWith)) return super.loadClass(name, resolve);
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    // Defining the same class twice throws LinkageError, so a class already
                    // defined here is returned instead.
                    if (loaded != null) return loaded;
                    byte[] bytes = transformer.transformClassBytes(name, name, bytes(name));
                    return defineClass(name, bytes, 0, bytes.length);
                }
            }
        };
        // Launcher matches the host. prefix, so play is found through the new loader by reflection
        // and runs against that run's fresh classes, not the parent's.
        game.loadClass(Launcher.class.getName()).getMethod("play", Path.class, JsonObject.class, BufferedReader.class).invoke(null, gameDir, mod, scenario);
    }

    /**
     * The game's side, loaded anew for each run: starts the client entrypoints, then plays the
     * scenario.
     */
    public static void play(Path gameDir, JsonObject mod, BufferedReader scenario) throws Exception {
        FabricLoader.gameDir = gameDir;
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }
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
                    // Unlike a game tick, this only advances world time and player ages, then
                    // calls the END_CLIENT_TICK listeners; with no world, only the listeners run.
                    for (int i = arg.isEmpty() ? 1 : Integer.parseInt(arg); i > 0; i--) {
                        if (client.level != null) {
                            client.level.gameTime++;
                            client.level.players.forEach(player -> player.tickCount++);
                        }
                        ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(client));
                    }
                }
                // Matches by character code: "press R" clicks mappings with key 82, GLFW's code
                // for R.
                case "press" -> KeyMapping.ALL.stream().filter(mapping -> mapping.key == arg.charAt(0)).forEach(mapping -> mapping.clickCount++);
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
                case "open" -> client.setScreen(arg.equals("pause") ? new PauseScreen() : new AbstractContainerScreen());
                case "close" -> client.screen.onClose();
                case "set" -> ((YetAnotherConfigLib) client.screen).set(arg.substring(0, arg.lastIndexOf(" = ")), arg.endsWith(" on"));
                case "save" -> ((YetAnotherConfigLib) client.screen).save();
                case "toast" -> client.getToastManager().addToast(new Toast(Component.literal(arg)));
                case "chat" -> client.gui.getChat().addMessage(Component.literal(arg));
            }
        }
    }

    static InputStream resource(String name) { return Launcher.class.getClassLoader().getResourceAsStream(name); }

    static byte[] bytes(String name) throws ClassNotFoundException {
        try (InputStream in = resource(name.replace('.', '/') + ".class")) {
            return in.readAllBytes();
        } catch (Exception e) {
            throw new ClassNotFoundException(name, e);
        }
    }

    public String getName() { return "Launcher"; }

    public boolean isValid() { return true; }

    public IClassProvider getClassProvider() { return null; }

    public IClassBytecodeProvider getBytecodeProvider() { return this; }

    public ITransformerProvider getTransformerProvider() { return null; }

    public IClassTracker getClassTracker() { return null; }

    public IMixinAuditTrail getAuditTrail() { return null; }

    public Collection<String> getPlatformAgents() { return List.of(); }

    public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }

    public InputStream getResourceAsStream(String name) { return resource(name); }

    public ClassNode getClassNode(String name) throws ClassNotFoundException { return getClassNode(name, true, 0); }

    public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException { return getClassNode(name, runTransformers, 0); }

    public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException {
        ClassNode node = new ClassNode();
        new ClassReader(bytes(name)).accept(node, readerFlags);
        return node;
    }

    @SuppressWarnings("unchecked")
    public static class Properties extends HashMap<IPropertyKey, Object> implements IGlobalPropertyService {
        record Key(String name) implements IPropertyKey {}

        public IPropertyKey resolveKey(String name) { return new Key(name); }

        public <T> T getProperty(IPropertyKey key) { return (T) get(key); }

        public void setProperty(IPropertyKey key, Object value) { put(key, value); }

        public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) getOrDefault(key, defaultValue); }

        public String getPropertyString(IPropertyKey key, String defaultValue) { return (String) getOrDefault(key, defaultValue); }
    }
}
