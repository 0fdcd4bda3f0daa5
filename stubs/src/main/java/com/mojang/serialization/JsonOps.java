// Stand-in for DataFixerUpper's JsonOps (library stand-in, not the real class): DynamicOps over Gson's JsonElement.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

/**
 * Maps codec operations onto Gson trees: empty() is JSON null, mergeToMap takes null or an object
 * and returns a new object holding its entries plus the key, and wrong shapes come back as errors.
 */
public class JsonOps implements DynamicOps<JsonElement> {
	public static final JsonOps INSTANCE = new JsonOps();

	protected JsonOps() {
	}

	@Override
	public JsonElement empty() {
		return JsonNull.INSTANCE;
	}

	@Override
	public JsonElement emptyMap() {
		return new JsonObject();
	}

	@Override
	public JsonElement createString(String s) {
		return new JsonPrimitive(s);
	}

	@Override
	public JsonElement createList(Stream<JsonElement> values) {
		JsonArray a = new JsonArray();
		values.forEach(a::add);
		return a;
	}

	@Override
	public DataResult<Stream<JsonElement>> getStream(JsonElement input) {
		if (input instanceof JsonArray a)
			return DataResult.success(StreamSupport.stream(a.spliterator(), false).map(e -> e == null ? JsonNull.INSTANCE : e));
		return DataResult.error(() -> "Not a json array: " + input);
	}

	@Override
	public DataResult<JsonElement> get(JsonElement input, String key) {
		if (!(input instanceof JsonObject o))
			return DataResult.error(() -> "Not a JSON object: " + input);
		JsonElement v = o.get(key);
		return v == null ? DataResult.error(() -> "No key " + key + " in " + input) : DataResult.success(v);
	}

	@Override
	public DataResult<JsonElement> mergeToMap(JsonElement map, JsonElement key, JsonElement value) {
		if (!(map instanceof JsonObject) && !(map instanceof JsonNull))
			return DataResult.error(() -> "mergeToMap called with not a map: " + map, map);
		if (!(key instanceof JsonPrimitive kp) || !kp.isString())
			return DataResult.error(() -> "key is not a string: " + key, map);
		JsonObject out = new JsonObject();
		if (map instanceof JsonObject o)
			for (Map.Entry<String, JsonElement> e : o.entrySet())
				out.add(e.getKey(), e.getValue());
		out.add(kp.getAsString(), value);
		return DataResult.success(out);
	}

	@Override
	public String toString() {
		return "JSON";
	}
}
