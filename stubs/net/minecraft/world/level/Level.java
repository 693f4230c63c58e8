// Stand-in for Minecraft: no blocks.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;

public class Level {
    public final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    public long gameTime;
    public boolean isClientSide() { return false; }
    public long getGameTime() { return gameTime; }
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
    public Player getPlayerByUUID(UUID uuid) { return (Player) entities.stream().filter(e -> e instanceof Player && e.getUUID().equals(uuid)).findFirst().orElse(null); }
    /**
     * Checks positions only; Minecraft checks hitbox overlap with the box.
     */
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) { return entities.stream().filter(e -> type.isInstance(e) && box.contains(e.x, e.y, e.z)).map(type::cast).toList(); }
}
