/*
 * Keeps one map from player UUID to banked experience points, persisted as saved data through a
 * codec. get always resolves the instance from the overworld's data storage, so every dimension
 * shares the same map. Writes go through setExp, which marks the data dirty so it gets saved.
 * addExp reads the current value, 0 when the player has no entry, and writes back the sum.
 */
package fun.valtevo.campfirexp;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.datafix.DataFixTypes;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

import org.jspecify.annotations.NonNull;

public class PlayerXpSavedData extends SavedData {
    private final Map<UUID, Integer> expMap;

    /**
     * Serializes the map under exp_map with UUIDs as strings. Decoding goes through the map
     * constructor, which copies into a mutable HashMap.
     */
    public static final @NonNull Codec<PlayerXpSavedData> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    Codec.unboundedMap(UUIDUtil.STRING_CODEC, Codec.INT).fieldOf("exp_map")
                            .forGetter(PlayerXpSavedData::getExpMap)
            ).apply(instance, PlayerXpSavedData::new));

    public PlayerXpSavedData(Map<UUID, Integer> expMap) {
        this.expMap = new HashMap<>(expMap);
    }

    public PlayerXpSavedData() {
        this.expMap = new HashMap<>();
    }

    /**
     * Returns the live map rather than a copy, so edits made through it bypass setDirty.
     */
    public Map<UUID, Integer> getExpMap() {
        return this.expMap;
    }

    public int getExp(UUID playerUuid) {
        return this.expMap.getOrDefault(playerUuid, 0);
    }

    public void setExp(UUID playerUuid, int amount) {
        this.expMap.put(playerUuid, amount);
        this.setDirty();
    }

    public void addExp(UUID playerUuid, int amount) {
        int current = this.getExp(playerUuid);
        this.setExp(playerUuid, current + amount);
    }

    public static PlayerXpSavedData get(ServerLevel level) {
        return level.getServer().overworld().getDataStorage().computeIfAbsent(
                new SavedDataType<>(
                        Identifier.fromNamespaceAndPath(CampfireXp.MOD_ID, "global_data"),
                        PlayerXpSavedData::new,
                        CODEC,
                        DataFixTypes.PLAYER
                )
        );
    }
}
