// Stand-in for DataFixerUpper's JsonOps (library stand-in, not the real class): DynamicOps over Gson's JsonElement.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.datafixers.util.Pair;

import java.util.Map;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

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
	public JsonElement emptyList() {
		return new JsonArray();
	}

	@Override
	public JsonElement createNumeric(Number n) {
		return new JsonPrimitive(n);
	}

	@Override
	public JsonElement createString(String s) {
		return new JsonPrimitive(s);
	}

	@Override
	public JsonElement createBoolean(boolean b) {
		return new JsonPrimitive(b);
	}

	@Override
	public JsonElement createList(Stream<JsonElement> values) {
		JsonArray a = new JsonArray();
		values.forEach(a::add);
		return a;
	}

	@Override
	public DataResult<Number> getNumberValue(JsonElement input) {
		if (input instanceof JsonPrimitive p) {
			if (p.isNumber())
				return DataResult.success(p.getAsNumber());
			if (p.isBoolean())
				return DataResult.success(p.getAsBoolean() ? 1 : 0);
			try {
				return DataResult.success(Double.parseDouble(p.getAsString()));
			} catch (NumberFormatException e) {
				// falls through to the error
			}
		}
		return DataResult.error(() -> "Not a number: " + input);
	}

	@Override
	public DataResult<String> getStringValue(JsonElement input) {
		if (input instanceof JsonPrimitive p && (p.isString() || p.isNumber()))
			return DataResult.success(p.getAsString());
		return DataResult.error(() -> "Not a string: " + input);
	}

	@Override
	public DataResult<Boolean> getBooleanValue(JsonElement input) {
		if (input instanceof JsonPrimitive p) {
			if (p.isBoolean())
				return DataResult.success(p.getAsBoolean());
			if (p.isNumber())
				return DataResult.success(p.getAsNumber().byteValue() != 0);
		}
		return DataResult.error(() -> "Not a boolean: " + input);
	}

	@Override
	public DataResult<Stream<JsonElement>> getStream(JsonElement input) {
		if (input instanceof JsonArray a)
			return DataResult.success(StreamSupport.stream(a.spliterator(), false).map(e -> e == null ? JsonNull.INSTANCE : e));
		return DataResult.error(() -> "Not a json array: " + input);
	}

	@Override
	public DataResult<Stream<Pair<JsonElement, JsonElement>>> getMapValues(JsonElement input) {
		if (input instanceof JsonObject o)
			return DataResult.success(o.entrySet().stream().map(e -> Pair.of((JsonElement) new JsonPrimitive(e.getKey()), e.getValue())));
		return DataResult.error(() -> "Not a JSON object: " + input);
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
