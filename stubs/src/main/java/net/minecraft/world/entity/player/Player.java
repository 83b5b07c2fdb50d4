// Stand-in for the game's player.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;

public class Player extends LivingEntity {
    public boolean spectator;

    public boolean isSpectator() { return spectator; }
}
