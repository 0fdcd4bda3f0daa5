// Stand-in for Forge's LootModifierManager (host stand-in, not the real class): reads the global loot modifier list and each modifier's JSON from the classpath.
package net.minecraftforge.common.loot;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.registries.ForgeRegistries;

public final class LootModifierManager {
	private static final Map<ResourceLocation, IGlobalLootModifier> MODIFIERS = new LinkedHashMap<>();

	private LootModifierManager() {
	}

	/** Reads data/forge/loot_modifiers/global_loot_modifiers.json (every copy on the classpath) and decodes each listed modifier. */
	public static void load(ClassLoader loader) {
		MODIFIERS.clear();
		List<ResourceLocation> ids = new ArrayList<>();
		try {
			var lists = loader.getResources("data/forge/loot_modifiers/global_loot_modifiers.json");
			while (lists.hasMoreElements()) {
				try (InputStream in = lists.nextElement().openStream()) {
					JsonObject root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
					if (root.has("replace") && root.get("replace").getAsBoolean())
						ids.clear();
					JsonArray entries = root.getAsJsonArray("entries");
					for (JsonElement e : entries) {
						ResourceLocation id = new ResourceLocation(e.getAsString());
						if (!ids.contains(id))
							ids.add(id);
					}
				}
			}
		} catch (Exception e) {
			throw new RuntimeException("Cannot read global_loot_modifiers.json", e);
		}
		for (ResourceLocation id : ids) {
			String path = "data/" + id.m_135827_() + "/loot_modifiers/" + id.m_135815_() + ".json";
			try (InputStream in = loader.getResourceAsStream(path)) {
				if (in == null)
					throw new IllegalStateException("Missing loot modifier file " + path);
				JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
				ResourceLocation type = new ResourceLocation(json.get("type").getAsString());
				Codec<? extends IGlobalLootModifier> codec = ForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.getValue(type);
				// A type with no registered codec, like a decode error below, throws and stops the
				// whole load; Forge logs such a modifier with a warning and skips it.
				if (codec == null)
					throw new IllegalStateException("No loot modifier serializer registered for " + type);
				Optional<? extends IGlobalLootModifier> decoded = codec.parse(JsonOps.INSTANCE, json)
						.resultOrPartial(err -> { throw new IllegalStateException("Bad loot modifier " + id + ": " + err); });
				decoded.ifPresent(m -> MODIFIERS.put(id, m));
			} catch (RuntimeException e) {
				throw e;
			} catch (Exception e) {
				throw new RuntimeException("Cannot read " + path, e);
			}
		}
	}

	/** Rolls a loot table: a LootContext for tableId and random, then each loaded modifier on the generated list. */
	public static List<ItemStack> roll(ResourceLocation tableId, List<ItemStack> generated, RandomSource random) {
		LootContext context = new LootContext(tableId, random);
		ObjectArrayList<ItemStack> loot = new ObjectArrayList<>(generated);
		for (IGlobalLootModifier m : MODIFIERS.values())
			loot = m.apply(loot, context);
		return loot;
	}
}
