// Stand-in for Minecraft: nothing cooks here.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.*;

public class CampfireBlockEntity extends BlockEntity {
    public static void cookTick(ServerLevel level, BlockPos pos, BlockState state, CampfireBlockEntity blockEntity, RecipeManager.CachedCheck<SingleRecipeInput, CampfireCookingRecipe> recipeCache) {
        boolean changed = false;
        if (changed) blockEntity.setChanged();
    }
    /**
     * Empty; Minecraft saves and loads the items and cooking times.
     */
    public void saveAdditional(ValueOutput output) {}
    public void loadAdditional(ValueInput input) {}
}
