// Stand-in for the game's world.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.player.Player;

public class Level {
    /**
     * Strings here; the game uses ResourceKey<Level>.
     */
    public static final String OVERWORLD = "overworld", NETHER = "nether";
    public String dimension = OVERWORLD;
    public long gameTime;
    public final List<Player> players = new ArrayList<>();

    public String dimension() { return dimension; }

    public List<Player> players() { return players; }

    public long getGameTime() { return gameTime; }
}
