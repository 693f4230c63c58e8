/*
 * Gives the campfire block entity an owner UUID that is saved and loaded with its other data,
 * where null means unowned. At the start of each cookTick on an owned campfire, once per 20-tick
 * window staggered by position, nearby experience orbs are removed and their value is banked for
 * the owner in PlayerXpSavedData. Owned campfires also have cookTick's first boolean local forced
 * to true.
 */
package fun.valtevo.campfirexp.mixin;

import fun.valtevo.campfirexp.Ownable;
import fun.valtevo.campfirexp.PlayerXpSavedData;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.UUIDUtil;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.CampfireCookingRecipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.CampfireBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;

import org.jspecify.annotations.NonNull;
import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(CampfireBlockEntity.class)
public class CampfireBlockEntityMixin implements Ownable {
    /**
     * Collection runs once per this many game ticks for each campfire.
     */
    private static final int XP_TICK_INTERVAL = 20;
    private UUID ownerUUID = null;

    @Override
    public @Nullable Player getOwner(Level level) {
        if (this.ownerUUID == null)
            return null;

        return level.getPlayerByUUID(this.ownerUUID);
    }

    @Override
    public void setOwner(Player player) {
        this.ownerUUID = player.getUUID();
    }

    @Override
    public @Nullable UUID getOwnerUUID() {
        return ownerUUID;
    }

    /**
     * Offsets game time by the position hash so campfires collect on different ticks. For example,
     * a hash of 45 gives offset 5, so game time 15 yields (15 + 5) % 20 = 0, and the next
     * collection falls at 35.
     */
    private static long getTickModulo(ServerLevel level, BlockPos pos) {
        return (level.getGameTime() + Math.abs(pos.hashCode()) % XP_TICK_INTERVAL) % XP_TICK_INTERVAL;
    }

    /**
     * Replaces every value stored into cookTick's first boolean local, the changed flag. For an
     * owned campfire it becomes true whatever the cooking outcome, and unowned campfires keep the
     * original value.
     */
    @ModifyVariable(
            method = "cookTick",
            at = @At("STORE"),
            ordinal = 0
    )
    private static boolean modifyChanged(boolean original, ServerLevel level, BlockPos pos, BlockState state, CampfireBlockEntity blockEntity, RecipeManager.CachedCheck<SingleRecipeInput, CampfireCookingRecipe> recipeCache) {
        Ownable ownable = (Ownable)blockEntity;

        // 有主人时，强制将 changed 标记为 true
        if (ownable.getOwnerUUID() != null) {
            original = true;
        }

        return original;
    }

    @Inject(method = "cookTick", at = @At("HEAD"))
    private static void processXp(
            ServerLevel level,
            BlockPos pos,
            BlockState state,
            CampfireBlockEntity blockEntity,
            RecipeManager.CachedCheck<SingleRecipeInput, CampfireCookingRecipe> recipeCache,
            CallbackInfo ci) {

        Ownable ownable = (Ownable)blockEntity;
        UUID ownerUUID = ownable.getOwnerUUID();

        // 只有当有主人且达到时间间隔时才执行吸经验
        if (ownerUUID != null && getTickModulo(level, pos) == 0) {
            // For a campfire at (10,64,10) the box runs from (9,64,9) to (12,65,12), which covers
            // the 3x1x3 blocks around and including it.
            AABB range = new AABB(
                    pos.getX() - 1, pos.getY(), pos.getZ() - 1,
                    pos.getX() + 2, pos.getY() + 1, pos.getZ() + 2
            );

            List<@NonNull ExperienceOrb> orbs = level.getEntitiesOfClass(ExperienceOrb.class, range);
            int totalXp = 0;
            // Each orb's full value is counted and the orb discarded, so it cannot also be picked
            // up or collected twice.
            for (ExperienceOrb orb : orbs) {
                totalXp += orb.getValue();
                orb.discard();
            }

            // 将收集到的经验加到 SavedData 中
            PlayerXpSavedData data = PlayerXpSavedData.get(level);
            // Also runs when no orbs were found, adding 0 but still marking the data dirty.
            data.addExp(ownerUUID, totalXp);
        }
    }

    @Inject(method = "saveAdditional", at = @At("TAIL"))
    private void saveOwner(ValueOutput output, CallbackInfo ci) {
        output.storeNullable("ownerUUID", UUIDUtil.STRING_CODEC, this.ownerUUID);
    }

    @Inject(method = "loadAdditional", at = @At("TAIL"))
    private void loadOwner(ValueInput input, CallbackInfo ci) {
        // An absent key resets the owner to null, leaving the campfire unowned.
        this.ownerUUID = input.read("ownerUUID", UUIDUtil.STRING_CODEC).orElse(null);
    }
}
