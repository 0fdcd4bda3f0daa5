// Stand-in for Minecraft's ItemProperties (host stand-in, not the real class): keeps the registered item model property functions.
package net.minecraft.client.renderer.item;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ItemProperties {
	private static final Map<Item, Map<ResourceLocation, ClampedItemPropertyFunction>> PROPERTIES = new HashMap<>();

	public static ClampedItemPropertyFunction register(Item item, ResourceLocation name, ClampedItemPropertyFunction function) {
		PROPERTIES.computeIfAbsent(item, i -> new HashMap<>()).put(name, function);
		return function;
	}

	/** Host: the function registered for the item and property name, or null. */
	@Nullable
	public static ClampedItemPropertyFunction getProperty(Item item, ResourceLocation name) {
		Map<ResourceLocation, ClampedItemPropertyFunction> map = PROPERTIES.get(item);
		return map == null ? null : map.get(name);
	}
}
