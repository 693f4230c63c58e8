/*
 * A Mixin-generated setter for LivingEntity's lastHurtByPlayerMemoryTime field, used by casting a
 * living entity to this interface.
 */
package fun.valtevo.campfirexp.mixin;

import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(LivingEntity.class)
public interface LivingEntityAccessor {
    @Accessor("lastHurtByPlayerMemoryTime")
    void campfirexp$setLastHurtByPlayerMemoryTime(int time);
}
