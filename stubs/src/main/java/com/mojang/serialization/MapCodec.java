// Stand-in for DataFixerUpper's MapCodec (library stand-in, not the real class): reads and writes an A as entries of a map.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

public abstract class MapCodec<A> {
	/** Reads an A from the entries of the map input. */
	public abstract <T> DataResult<A> decode(DynamicOps<T> ops, T input);

	/** Adds the entries of input to the map prefix (ops.empty() or a map) and returns the new map. */
	public abstract <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix);

	public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
		return RecordCodecBuilder.of(getter, this);
	}

	/** The codec of a whole map holding these entries. */
	public Codec<A> codec() {
		MapCodec<A> base = this;
		return new Codec<>() {
			@Override
			public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
				return base.decode(ops, input).map(a -> Pair.of(a, input));
			}

			@Override
			public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
				return base.encode(input, ops, prefix == null || prefix.equals(ops.empty()) ? ops.emptyMap() : prefix);
			}
		};
	}

	/** A required entry name holding a value of codec (Codec.fieldOf). */
	public static <A> MapCodec<A> field(String name, Codec<A> codec) {
		return new MapCodec<>() {
			@Override
			public <T> DataResult<A> decode(DynamicOps<T> ops, T input) {
				return ops.get(input, name).flatMap(v -> codec.parse(ops, v).mapError(e -> name + ": " + e));
			}

			@Override
			public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
				return codec.encodeStart(ops, input).flatMap(v -> ops.mergeToMap(prefix, ops.createString(name), v));
			}

			@Override
			public String toString() {
				return "Field[" + name + ": " + codec + "]";
			}
		};
	}
}
