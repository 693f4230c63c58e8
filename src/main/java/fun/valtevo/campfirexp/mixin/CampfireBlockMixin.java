/*
 * Extends the campfire block with owner assignment on placement, an experience bank interaction,
 * and a hurt-by-player timer for entities the campfire damages. A player who places a campfire
 * becomes its owner through Ownable. When the owner uses it empty-handed with the main hand on the
 * server, experience is deposited to or withdrawn from PlayerXpSavedData, and the stored total is
 * shown.
 */
package fun.valtevo.campfirexp.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Cancellable;
import com.llamalad7.mixinextras.sugar.Local;

import fun.valtevo.campfirexp.Ownable;
import fun.valtevo.campfirexp.PlayerXpSavedData;

import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.InsideBlockEffectApplier;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.CampfireBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jspecify.annotations.NonNull;
import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(CampfireBlock.class)
public class CampfireBlockMixin extends Block {
    public CampfireBlockMixin(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Wraps the ingredient test on the held item and always returns its original value. The bank
     * interaction is tried only when that test fails. Setting cir's return value cancels useItemOn
     * with that result.
     */
    @ModifyExpressionValue(method = "useItemOn", at = @At(value = "INVOKE", target = "net/minecraft/world/item/crafting/RecipePropertySet.test(Lnet/minecraft/world/item/ItemStack;)Z"))
    private boolean getXpWhenUse(boolean original, ItemStack itemStack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult, @Local CampfireBlockEntity campfireBlockEntity, @Local(ordinal = 1) ItemStack itemInHand, @Cancellable CallbackInfoReturnable<InteractionResult> cir) {
        // 只在主手使用时处理XP交互，避免重复触发（副手不处理XP）
        if (!original
                && hand == InteractionHand.MAIN_HAND
                && level instanceof ServerLevel serverLevel) {
            PlayerXpSavedData xp_data = PlayerXpSavedData.get(serverLevel);
            Ownable ownable = (Ownable) campfireBlockEntity;

            // An unowned campfire has a null owner, which never equals the player's UUID, so only
            // the owner proceeds.
            if (itemStack.isEmpty() && Objects.equals(ownable.getOwnerUUID(), player.getUUID())) {
                if (player.isCrouching()) {
                    // Deposits one level. The level is stepped down to read what it cost to reach
                    // the current level, then restored, and that many points are removed and
                    // banked.
                    if (player.experienceLevel > 0) {
                        player.experienceLevel--;
                        int xp_needed = player.getXpNeededForNextLevel();
                        player.experienceLevel++;
                        player.giveExperiencePoints(-xp_needed);
                        xp_data.addExp(player.getUUID(), xp_needed);
                        cir.setReturnValue(InteractionResult.SUCCESS_SERVER);
                    } else {
                        // At level 0 only the fraction of progress toward the next level is
                        // banked, rounded. For example, progress 0.5 of 7 needed gives 3.5, which
                        // rounds to 4.
                        xp_data.addExp(player.getUUID(), Math.round(player.experienceProgress * player.getXpNeededForNextLevel()));
                        player.giveExperienceLevels(-player.totalExperience);
                        cir.setReturnValue(InteractionResult.SUCCESS_SERVER);
                    }
                } else {
                    // Withdraws at most the points needed for the next level, capped by the
                    // balance. For example, 20 needed with 12 stored gives 12 and leaves 0.
                    int xp_needed = player.getXpNeededForNextLevel();
                    int current_xp = xp_data.getExp(player.getUUID());
                    int actual_xp = Math.min(xp_needed, current_xp);
                    player.giveExperiencePoints(actual_xp);
                    xp_data.addExp(player.getUUID(), -actual_xp);
                    cir.setReturnValue(InteractionResult.SUCCESS_SERVER);
                }
            }

            // Only set when one of the branches above ran, so non-owners and players holding items
            // get no message.
            if (cir.getReturnValue() == InteractionResult.SUCCESS_SERVER) {
                // Display current stored XP to the interacting player for feedback
                int stored = xp_data.getExp(player.getUUID());
                player.sendOverlayMessage(Component.literal("Currently stored " + stored + " points of xp for player " + player.getName().getString()));
            }
        }
        return original;
    }

    /**
     * Runs just before the campfire hurts an entity, setting that entity's hurt-by-player memory
     * time to 100.
     */
    @Inject(method = "entityInside", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/Entity;hurt(Lnet/minecraft/world/damagesource/DamageSource;F)V"))
    private void onCollisionSetHitTimer(BlockState state, Level level, BlockPos pos, Entity entity, InsideBlockEffectApplier effectApplier, boolean isPrecise, CallbackInfo ci) {
        LivingEntityAccessor accessor = (LivingEntityAccessor) entity;
        accessor.campfirexp$setLastHurtByPlayerMemoryTime(100);
    }

    /**
     * Server side only. Records a placing player as owner and calls setChanged so the owner gets
     * saved. Placement by a non-player leaves the campfire unowned.
     */
    @Override
    public void setPlacedBy(@NonNull Level level, @NonNull BlockPos pos, @NonNull BlockState state, @Nullable LivingEntity by, @NonNull ItemStack itemStack) {
        super.setPlacedBy(level, pos, state, by, itemStack);
        if (!level.isClientSide() && by instanceof Player player) {
            BlockEntity be = level.getBlockEntity(pos);
            if (be instanceof Ownable ownable) {
                ownable.setOwner(player);
                be.setChanged();
            }
        }
    }
}
