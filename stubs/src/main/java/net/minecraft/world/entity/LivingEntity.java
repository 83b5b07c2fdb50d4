// Stand-in for the game's living entity.
package net.minecraft.world.entity;

import java.util.UUID;

public class LivingEntity {
    private final UUID uuid = UUID.randomUUID();
    public int tickCount;
    public double x;
    public float health = 20.0F;

    public UUID getUUID() { return uuid; }

    /**
     * Only the x gap; the game uses all axes.
     */
    public double distanceToSqr(LivingEntity other) { return (x - other.x) * (x - other.x); }

    public boolean isDeadOrDying() { return health <= 0.0F; }

    public float getHealth() { return health; }
}
