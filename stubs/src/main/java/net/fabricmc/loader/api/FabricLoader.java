// Stand-in for Fabric Loader's API.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public class FabricLoader {
    public static Path gameDir;

    /**
     * New each call, unlike Fabric's singleton.
     */
    public static FabricLoader getInstance() { return new FabricLoader(); }

    public Path getConfigDir() { return gameDir.resolve("config"); }
}
