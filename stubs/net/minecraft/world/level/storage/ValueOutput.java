// Stand-in for Minecraft: nothing is encoded.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import java.util.*;

public class ValueOutput {
    public final Map<String, Object> values = new HashMap<>();
    public <T> void storeNullable(String key, Codec<T> codec, T value) { if (value != null) values.put(key, value); }
}
