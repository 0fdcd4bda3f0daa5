// Stand-in for DataFixerUpper's DynamicOps (library stand-in, not the real class): reads and builds values of a serialized form T.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.util.stream.Stream;

public interface DynamicOps<T> {
	T empty();

	T emptyMap();

	T emptyList();

	T createNumeric(Number n);

	T createString(String s);

	T createBoolean(boolean b);

	T createList(Stream<T> values);

	DataResult<Number> getNumberValue(T input);

	DataResult<String> getStringValue(T input);

	DataResult<Boolean> getBooleanValue(T input);

	DataResult<Stream<T>> getStream(T input);

	DataResult<Stream<Pair<T, T>>> getMapValues(T input);

	/** The value under key in a map, an error when input is no map or lacks the key. */
	DataResult<T> get(T input, String key);

	/** A copy of map with key set to value (map may be empty()). */
	DataResult<T> mergeToMap(T map, T key, T value);

	default T createInt(int i) {
		return createNumeric(i);
	}

	default T createLong(long l) {
		return createNumeric(l);
	}

	default T createFloat(float f) {
		return createNumeric(f);
	}

	default T createDouble(double d) {
		return createNumeric(d);
	}
}
