/*
 * Checks campfire behaviour on the stub world: that a campfire keeps the player who placed it
 * through a save and load, absorbs nearby experience orbs into that player's saved total, trades
 * experience on use, and affects mobs standing in it. JUnit builds a new instance for each test,
 * so every test starts from a fresh level with Alex's campfire at (4, 64, 4).
 */
package fun.valtevo.campfirexp;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.entity.CampfireBlockEntity;
import net.minecraft.world.level.storage.*;
import org.junit.jupiter.api.Test;

class CampfireXpTest {
    ServerLevel level = new MinecraftServer().overworld();
    BlockPos pos = new BlockPos(4, 64, 4);
    CampfireBlock block = new CampfireBlock(null);
    CampfireBlockEntity campfire = new CampfireBlockEntity();
    Player owner = new Player(level, "Alex");

    CampfireXpTest() {
        // Registers the campfire first, as the stub level finds block entities only through this
        // map; the stub setPlacedBy itself does nothing.
        level.blockEntities.put(pos, campfire);
        block.setPlacedBy(level, pos, null, owner, ItemStack.EMPTY);
    }

    InteractionResult use(Player player, boolean sneaking) {
        player.crouching = sneaking;
        return block.useItemOn(player.mainHandItem, null, level, pos, player, InteractionHand.MAIN_HAND, null);
    }

    @Test
    void ownership() {
        ValueOutput output = new ValueOutput();
        campfire.saveAdditional(output);
        CampfireBlockEntity loaded = new CampfireBlockEntity();
        loaded.loadAdditional(new ValueInput(output.values));
        assertSame(owner, ((Ownable) loaded).getOwner(level));
    }

    @Test
    void absorption() {
        // Relative to the block centre (4.5, 64, 4.5), this orb is one block off on x and z and
        // the next one is two off on x; the asserts need the first absorbed and the second left in
        // place.
        new ExperienceOrb(level, 5.5, 64, 3.5, 7);
        ExperienceOrb far = new ExperienceOrb(level, 6.5, 64, 4.5, 5);
        PlayerXpSavedData data = PlayerXpSavedData.get(level);
        int runs = 0;
        for (campfire.changed = false; level.gameTime < 20; level.gameTime++, data.dirty = false) {
            CampfireBlockEntity.cookTick(level, pos, null, campfire, null);
            runs += data.dirty ? 1 : 0;
        }
        assertEquals(1, runs);
        assertEquals(7, data.getExp(owner.getUUID()));
        assertEquals(List.of(owner, far), level.entities);
        // The stub cookTick never calls setChanged, so this holds only if the absorbing code marks
        // the campfire.
        assertTrue(campfire.changed);
    }

    @Test
    void exchange() {
        assertEquals(InteractionResult.TRY_WITH_EMPTY_HAND, use(new Player(level, "Steve"), true));
        owner.giveExperiencePoints(21);
        owner.giveExperienceLevels(-2);
        use(owner, true);
        assertEquals(0, owner.totalExperience);
        owner.giveExperiencePoints(16);
        assertEquals(InteractionResult.SUCCESS_SERVER, use(owner, true));
        assertEquals("Currently stored 12 points of xp for player Alex", owner.overlayMessage.getString());
        assertEquals(1, owner.experienceLevel);
        use(owner, false);
        use(owner, false);
        owner.mainHandItem = new ItemStack("stick", 1);
        assertEquals(InteractionResult.TRY_WITH_EMPTY_HAND, use(owner, true));
        assertEquals(2, owner.experienceLevel);
    }

    @Test
    void burning() {
        LivingEntity mob = new LivingEntity(level, 4.5, 64, 4.5);
        block.entityInside(null, level, pos, mob, null, false);
        assertEquals(100, mob.lastHurtByPlayerMemoryTime);
    }
}
