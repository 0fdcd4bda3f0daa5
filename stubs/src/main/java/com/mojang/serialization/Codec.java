// Stand-in for DataFixerUpper's Codec (library stand-in, not the real class): decodes and encodes an A through any DynamicOps.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

public interface Codec<A> {
	/** Reads an A from input; the pair's second part is what is left of the input. */
	<T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input);

	/** Writes input, merged into prefix where prefix is a map (or ops.empty()). */
	<T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix);

	default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
		return decode(ops, input).map(Pair::getFirst);
	}

	default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
		return encode(input, ops, ops.empty());
	}

	default MapCodec<A> fieldOf(String name) {
		return MapCodec.field(name, this);
	}
}
