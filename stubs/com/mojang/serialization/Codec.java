// Stand-in for Mojang's DataFixerUpper: a codec only describes how saved data is written, and nothing is written here.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Map;

public class Codec<A> {
    public static final Codec<Integer> INT = new Codec<>();
    /**
     * Both codecs are ignored here, unlike DataFixerUpper, which builds a map codec from them.
     */
    public static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keys, Codec<V> values) { return new Codec<>(); }
    public RecordCodecBuilder<?, A> fieldOf(String name) { return new RecordCodecBuilder<>(); }
}
