// Stand-in for Minecraft's EntityRenderers (host stand-in, not the real class): the registered renderer providers, and renderers made through them.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderers {
	private static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new HashMap<>();

	/** Host: registers the provider for an entity type. */
	public static <T extends Entity> void register(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
		PROVIDERS.put(type, provider);
	}

	/** Host: a renderer made through the provider registered for the type; null when none is registered. */
	@Nullable
	@SuppressWarnings("unchecked")
	public static <T extends Entity> EntityRenderer<T> createRenderer(EntityType<T> type, EntityRendererProvider.Context context) {
		EntityRendererProvider<T> provider = (EntityRendererProvider<T>) PROVIDERS.get(type);
		return provider == null ? null : provider.create(context);
	}

	/** Host: as above with a fresh context. */
	@Nullable
	public static <T extends Entity> EntityRenderer<T> createRenderer(EntityType<T> type) {
		return createRenderer(type, new EntityRendererProvider.Context());
	}
}
