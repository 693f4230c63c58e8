// Stand-in for Minecraft: damage isn't modelled.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;

public class Entity {
    private final UUID uuid = UUID.randomUUID();
    public final Level level;
    public final double x, y, z;
    public Entity(Level level, double x, double y, double z) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
        // Joins the level when built; in Minecraft, addFreshEntity does that.
        level.entities.add(this);
    }
    public UUID getUUID() { return uuid; }
    public void discard() { level.entities.remove(this); }
    public void hurt(DamageSource source, float amount) {}
}
