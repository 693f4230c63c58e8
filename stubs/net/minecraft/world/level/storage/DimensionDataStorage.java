// Stand-in for Minecraft: nothing is written to disk.
package net.minecraft.world.level.storage;

import java.util.*;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.saveddata.*;

public class DimensionDataStorage {
    private final Map<Identifier, SavedData> data = new HashMap<>();
    /**
     * Never reads saved files; Minecraft loads existing data before constructing.
     */
    public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) { return (T) data.computeIfAbsent(type.id(), id -> type.constructor().get()); }
}
