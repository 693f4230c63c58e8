// Stand-in for Minecraft.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    public int lastHurtByPlayerMemoryTime;
    public LivingEntity(Level level, double x, double y, double z) { super(level, x, y, z); }
}
