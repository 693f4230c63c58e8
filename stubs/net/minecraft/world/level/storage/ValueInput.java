// Stand-in for Minecraft.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import java.util.*;

public record ValueInput(Map<String, Object> values) {
    /**
     * Ignores the codec; Minecraft decodes the stored value with it.
     */
    public <T> Optional<T> read(String key, Codec<T> codec) { return Optional.ofNullable((T) values.get(key)); }
}
