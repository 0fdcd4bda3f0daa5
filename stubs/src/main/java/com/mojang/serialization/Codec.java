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

	/** A codec of one plain value: read turns the ops value into an A, write makes the ops value. */
	private static <A> Codec<A> primitive(String name, PrimitiveReader<A> read, PrimitiveWriter<A> write) {
		return new Codec<>() {
			@Override
			public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
				return read.read(ops, input).map(a -> Pair.of(a, ops.empty()));
			}

			@Override
			public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
				return DataResult.success(write.write(ops, input));
			}

			@Override
			public String toString() {
				return name;
			}
		};
	}

	interface PrimitiveReader<A> {
		<T> DataResult<A> read(DynamicOps<T> ops, T input);
	}

	interface PrimitiveWriter<A> {
		<T> T write(DynamicOps<T> ops, A value);
	}

	Codec<Boolean> BOOL = primitive("Bool", new PrimitiveReader<>() {
		public <T> DataResult<Boolean> read(DynamicOps<T> ops, T in) {
			return ops.getBooleanValue(in);
		}
	}, new PrimitiveWriter<>() {
		public <T> T write(DynamicOps<T> ops, Boolean v) {
			return ops.createBoolean(v);
		}
	});
	Codec<Integer> INT = primitive("Int", new PrimitiveReader<>() {
		public <T> DataResult<Integer> read(DynamicOps<T> ops, T in) {
			return ops.getNumberValue(in).map(Number::intValue);
		}
	}, new PrimitiveWriter<>() {
		public <T> T write(DynamicOps<T> ops, Integer v) {
			return ops.createInt(v);
		}
	});
	Codec<Long> LONG = primitive("Long", new PrimitiveReader<>() {
		public <T> DataResult<Long> read(DynamicOps<T> ops, T in) {
			return ops.getNumberValue(in).map(Number::longValue);
		}
	}, new PrimitiveWriter<>() {
		public <T> T write(DynamicOps<T> ops, Long v) {
			return ops.createLong(v);
		}
	});
	Codec<Float> FLOAT = primitive("Float", new PrimitiveReader<>() {
		public <T> DataResult<Float> read(DynamicOps<T> ops, T in) {
			return ops.getNumberValue(in).map(Number::floatValue);
		}
	}, new PrimitiveWriter<>() {
		public <T> T write(DynamicOps<T> ops, Float v) {
			return ops.createFloat(v);
		}
	});
	Codec<Double> DOUBLE = primitive("Double", new PrimitiveReader<>() {
		public <T> DataResult<Double> read(DynamicOps<T> ops, T in) {
			return ops.getNumberValue(in).map(Number::doubleValue);
		}
	}, new PrimitiveWriter<>() {
		public <T> T write(DynamicOps<T> ops, Double v) {
			return ops.createDouble(v);
		}
	});
	Codec<String> STRING = primitive("String", new PrimitiveReader<>() {
		public <T> DataResult<String> read(DynamicOps<T> ops, T in) {
			return ops.getStringValue(in);
		}
	}, new PrimitiveWriter<>() {
		public <T> T write(DynamicOps<T> ops, String v) {
			return ops.createString(v);
		}
	});
}
