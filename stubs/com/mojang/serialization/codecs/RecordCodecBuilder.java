// Stand-in for Mojang's DataFixerUpper.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import java.util.function.Function;

public class RecordCodecBuilder<O, F> {
    public static <O> Codec<O> create(Function<RecordCodecBuilder<O, ?>, Codec<O>> builder) { return builder.apply(new RecordCodecBuilder<>()); }
    public <P> RecordCodecBuilder<P, F> forGetter(Function<P, F> getter) { return new RecordCodecBuilder<>(); }
    public <G> RecordCodecBuilder<O, G> group(RecordCodecBuilder<O, G> field) { return field; }
    /**
     * Ignores fields and constructor; DataFixerUpper's version builds a working codec.
     */
    public Codec<O> apply(RecordCodecBuilder<O, ?> instance, Function<F, O> constructor) { return new Codec<>(); }
}
