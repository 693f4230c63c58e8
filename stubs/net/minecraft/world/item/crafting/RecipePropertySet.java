// Stand-in for Minecraft: raw beef is the only campfire food.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public class RecipePropertySet {
    public static final RecipePropertySet CAMPFIRE_INPUT = new RecipePropertySet();
    public boolean test(ItemStack stack) { return stack.item().equals("beef"); }
}
