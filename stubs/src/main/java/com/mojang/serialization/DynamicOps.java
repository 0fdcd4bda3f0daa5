// Stand-in for DataFixerUpper's DynamicOps (library stand-in, not the real class): reads and builds values of a serialized form T.
package com.mojang.serialization;

import java.util.stream.Stream;

public interface DynamicOps<T> {
	T empty();

	T emptyMap();

	T createString(String s);

	T createList(Stream<T> values);

	DataResult<Stream<T>> getStream(T input);

	/** The value under key in a map, an error when input is no map or lacks the key. */
	DataResult<T> get(T input, String key);

	/** A copy of map with key set to value (map may be empty()). */
	DataResult<T> mergeToMap(T map, T key, T value);
}
