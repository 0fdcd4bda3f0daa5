// Stand-in for DataFixerUpper's Codec (library stand-in, not the real class): decodes and encodes an A through any DynamicOps.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.util.Optional;
import java.util.function.Function;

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

	default MapCodec<Optional<A>> optionalFieldOf(String name) {
		return MapCodec.optionalField(name, this);
	}

	default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
		return MapCodec.optionalField(name, this).xmap(o -> o.orElse(defaultValue), a -> a == null || a.equals(defaultValue) ? Optional.empty() : Optional.of(a));
	}

	default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends DataResult<? extends A>> from) {
		Codec<A> base = this;
		return new Codec<>() {
			@Override
			@SuppressWarnings("unchecked")
			public <T> DataResult<Pair<S, T>> decode(DynamicOps<T> ops, T input) {
				return base.decode(ops, input).flatMap(p -> ((DataResult<S>) to.apply(p.getFirst())).map(s -> Pair.of(s, p.getSecond())));
			}

			@Override
			@SuppressWarnings("unchecked")
			public <T> DataResult<T> encode(S input, DynamicOps<T> ops, T prefix) {
				return ((DataResult<A>) from.apply(input)).flatMap(a -> base.encode(a, ops, prefix));
			}
		};
	}

	default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
		return flatXmap(a -> DataResult.success(to.apply(a)), s -> DataResult.success(from.apply(s)));
	}
}
