// Stand-in for Minecraft.
package net.minecraft.world.item;

/**
 * Equal by item and count; Minecraft's stacks compare by identity.
 */
public record ItemStack(String item, int count) {
    public static final ItemStack EMPTY = new ItemStack("air", 0);
    public boolean isEmpty() { return item.equals("air") || count <= 0; }
}
