// Stand-in for Forge's ForgeRegistries (host stand-in, not the real class).
package net.minecraftforge.registries;

import com.mojang.serialization.Codec;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.loot.IGlobalLootModifier;

/**
 * Only some of Forge's registries are declared here; each field holds the StandInRegistries entry
 * for its key, made on first use.
 */
public class ForgeRegistries {
	public static final IForgeRegistry<Block> BLOCKS = StandInRegistries.get(Keys.BLOCKS);
	public static final IForgeRegistry<Item> ITEMS = StandInRegistries.get(Keys.ITEMS);
	public static final IForgeRegistry<MobEffect> MOB_EFFECTS = StandInRegistries.get(Keys.MOB_EFFECTS);
	public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = StandInRegistries.get(Keys.SOUND_EVENTS);
	public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = StandInRegistries.get(Keys.ENTITY_TYPES);
	public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = StandInRegistries.get(Keys.PARTICLE_TYPES);
	public static final IForgeRegistry<Attribute> ATTRIBUTES = StandInRegistries.get(Keys.ATTRIBUTES);
	public static final IForgeRegistry<Codec<? extends IGlobalLootModifier>> GLOBAL_LOOT_MODIFIER_SERIALIZERS = StandInRegistries.get(Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS);

	public static final class Keys {
		public static final ResourceKey<Registry<Block>> BLOCKS = key("minecraft", "block");
		public static final ResourceKey<Registry<Item>> ITEMS = key("minecraft", "item");
		public static final ResourceKey<Registry<MobEffect>> MOB_EFFECTS = key("minecraft", "mob_effect");
		public static final ResourceKey<Registry<SoundEvent>> SOUND_EVENTS = key("minecraft", "sound_event");
		public static final ResourceKey<Registry<EntityType<?>>> ENTITY_TYPES = key("minecraft", "entity_type");
		public static final ResourceKey<Registry<ParticleType<?>>> PARTICLE_TYPES = key("minecraft", "particle_type");
		public static final ResourceKey<Registry<Attribute>> ATTRIBUTES = key("minecraft", "attribute");
		public static final ResourceKey<Registry<Codec<? extends IGlobalLootModifier>>> GLOBAL_LOOT_MODIFIER_SERIALIZERS = key("forge", "global_loot_modifier_serializers");

		private static <T> ResourceKey<Registry<T>> key(String ns, String path) {
			return ResourceKey.createRegistryKey(new ResourceLocation(ns, path));
		}
	}
}
