/*
 * Lets a block entity record an owning player by UUID and resolve that player within a level.
 */
package fun.valtevo.campfirexp;

import java.util.UUID;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

public interface Ownable {
    @Nullable Player getOwner(Level level);

    void setOwner(Player player);

    @Nullable UUID getOwnerUUID();
}
