// Stand-in for Minecraft.
package net.minecraft.world.level.block.entity;

public class BlockEntity {
    public boolean changed;
    /**
     * Only sets a flag; Minecraft also marks the chunk unsaved.
     */
    public void setChanged() { changed = true; }
}
