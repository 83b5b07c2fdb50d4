// Stand-in for Fabric Loader's launcher: a new class loader each run.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class Launcher {
    private static final List<String> GAME = List.of("net.minecraft.", "com.mojang.", "net.fabricmc.", "dev.isxander.", "games.flashbackrecord.");

    public static void main(String[] args) throws Exception {
        run(Path.of(args.length == 2 && args[0].equals("--gameDir") ? args[1] : ""), new BufferedReader(new InputStreamReader(System.in)));
    }

    public static synchronized void run(Path gameDir, BufferedReader scenario) throws Exception {
        JsonObject mod = JsonParser.parseReader(new InputStreamReader(resource("fabric.mod.json"))).getAsJsonObject();
        List<String> entrypoints = new ArrayList<>();
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) entrypoints.add(entrypoint.getAsString());
        ClassLoader game = new ClassLoader(Launcher.class.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (GAME.stream().noneMatch(name::startsWith)) return super.loadClass(name, resolve);
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    if (loaded != null) return loaded;
                    byte[] bytes = bytes(name);
                    return defineClass(name, bytes, 0, bytes.length);
                }
            }
        };
        game.loadClass("net.minecraft.client.main.Main").getMethod("run", Path.class, List.class, BufferedReader.class).invoke(null, gameDir, entrypoints, scenario);
    }

    static InputStream resource(String name) { return Launcher.class.getClassLoader().getResourceAsStream(name); }

    static byte[] bytes(String name) throws ClassNotFoundException {
        try (InputStream in = resource(name.replace('.', '/') + ".class")) {
            return in.readAllBytes();
        } catch (Exception e) {
            throw new ClassNotFoundException(name, e);
        }
    }
}
