// Stand-in for DataFixerUpper's RecordCodecBuilder (library stand-in, not the real class): a record codec is a list of
// fields (map codec + getter) and a constructor over the fields' decoded values.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.Products;
import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.Applicative;
import com.mojang.datafixers.kinds.K1;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

@SuppressWarnings("unchecked")
public final class RecordCodecBuilder<O, F> implements App<RecordCodecBuilder.Mu<O>, F> {
	public static final class Mu<O> implements K1 {
	}

	private record Field<O>(MapCodec<Object> codec, Function<O, Object> getter) {
	}

	private final List<Field<O>> fields;
	private final Function<Object[], F> build;

	private RecordCodecBuilder(List<Field<O>> fields, Function<Object[], F> build) {
		this.fields = fields;
		this.build = build;
	}

	/** One field: its value is decoded by codec and read back from an O by getter (MapCodec.forGetter). */
	public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
		return new RecordCodecBuilder<>(List.of(new Field<>((MapCodec<Object>) codec, (Function<O, Object>) getter)), a -> (F) a[0]);
	}

	public static <O, F> RecordCodecBuilder<O, F> unbox(App<Mu<O>, F> box) {
		return (RecordCodecBuilder<O, F>) box;
	}

	public static <O> Instance<O> instance() {
		return new Instance<>();
	}

	public static <O> Codec<O> create(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
		return mapCodec(builder).codec();
	}

	public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
		RecordCodecBuilder<O, O> record = unbox(builder.apply(instance()));
		return new MapCodec<>() {
			@Override
			public <T> DataResult<O> decode(DynamicOps<T> ops, T input) {
				Object[] values = new Object[record.fields.size()];
				for (int i = 0; i < values.length; i++) {
					DataResult<Object> r = record.fields.get(i).codec().decode(ops, input);
					Optional<DataResult.PartialResult<Object>> err = r.error();
					// Decoding stops at the first failing field and keeps no partial result,
					// unlike the library, which decodes every field and joins all their error
					// messages.
					if (err.isPresent())
						return DataResult.error(() -> err.get().message());
					values[i] = r.result().orElse(null);
				}
				return DataResult.success(record.build.apply(values));
			}

			@Override
			public <T> DataResult<T> encode(O input, DynamicOps<T> ops, T prefix) {
				DataResult<T> out = DataResult.success(prefix);
				for (Field<O> f : record.fields) {
					Object value = f.getter().apply(input);
					// Each field encodes into the map the previous field returned, so after the
					// first failure the remaining fields are skipped; the library's record encoder
					// goes on through every field and reports all errors.
					out = out.flatMap(map -> f.codec().encode(value, ops, map));
				}
				return out;
			}
		};
	}

	public static final class Instance<O> implements Applicative<RecordCodecBuilder.Mu<O>, Instance.Mu<O>> {
		public static final class Mu<O> implements Applicative.Mu {
		}

		/**
		 * Only one-field groups exist in this stub; the library's Instance offers group overloads
		 * for up to sixteen fields.
		 */
		public <T1> Products.P1<RecordCodecBuilder.Mu<O>, T1> group(App<RecordCodecBuilder.Mu<O>, T1> t1) {
			return new Products.P1<>(t1);
		}

		/** Joins the parts' fields in order; the result's constructor gets each part's built value. */
		@Override
		public <R> App<RecordCodecBuilder.Mu<O>, R> apN(Function<Object[], R> ctor, List<? extends App<RecordCodecBuilder.Mu<O>, ?>> parts) {
			List<RecordCodecBuilder<O, ?>> builders = new ArrayList<>();
			List<Field<O>> all = new ArrayList<>();
			for (App<RecordCodecBuilder.Mu<O>, ?> p : parts) {
				RecordCodecBuilder<O, ?> b = (RecordCodecBuilder<O, ?>) p;
				builders.add(b);
				all.addAll(b.fields);
			}
			return new RecordCodecBuilder<O, R>(List.copyOf(all), values -> {
				Object[] args = new Object[builders.size()];
				int at = 0;
				for (int i = 0; i < args.length; i++) {
					RecordCodecBuilder<O, ?> b = builders.get(i);
					Object[] slice = new Object[b.fields.size()];
					System.arraycopy(values, at, slice, 0, slice.length);
					at += slice.length;
					args[i] = b.build.apply(slice);
				}
				return ctor.apply(args);
			});
		}
	}
}
