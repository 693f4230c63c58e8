// Stand-in for Minecraft.
package net.minecraft.core;

import com.mojang.serialization.Codec;
import java.util.UUID;

public class UUIDUtil {
    /**
     * Empty codec; Minecraft's encodes UUIDs as strings.
     */
    public static final Codec<UUID> STRING_CODEC = new Codec<>();
}
