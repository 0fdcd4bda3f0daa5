// Stand-in for Minecraft's DamageTypes (host stand-in, not the real class).
// The damage type keys, plus a host table of damage type tags (membership the host knows).
package net.minecraft.world.damagesource;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;

public class DamageTypes {
	public static final ResourceKey<DamageType> f_268464_ = key("player_attack");
	public static final ResourceKey<DamageType> f_268739_ = key("arrow");
	// Host-only keys (plain names).
	public static final ResourceKey<DamageType> MOB_ATTACK = key("mob_attack");
	public static final ResourceKey<DamageType> THORNS = key("thorns");
	public static final ResourceKey<DamageType> MAGIC = key("magic");
	public static final ResourceKey<DamageType> GENERIC = key("generic");
	public static final ResourceKey<DamageType> FALL = key("fall");
	public static final ResourceKey<DamageType> DROWN = key("drown");
	public static final ResourceKey<DamageType> FELL_OUT_OF_WORLD = key("out_of_world");
	public static final ResourceKey<DamageType> GENERIC_KILL = key("generic_kill");

	private static final Map<TagKey<DamageType>, Set<ResourceKey<DamageType>>> TAGS = new HashMap<>();

	static {
		addToTag(DamageTypeTags.f_268738_, FELL_OUT_OF_WORLD);
		addToTag(DamageTypeTags.f_268738_, GENERIC_KILL);
	}

	private static ResourceKey<DamageType> key(String path) {
		return ResourceKey.create(Registries.DAMAGE_TYPE, new ResourceLocation("minecraft", path));
	}

	/** Host: adds a damage type to a tag. */
	public static synchronized void addToTag(TagKey<DamageType> tag, ResourceKey<DamageType> type) {
		TAGS.computeIfAbsent(tag, t -> new HashSet<>()).add(type);
	}

	/** Host: whether the damage type is in the tag. */
	public static synchronized boolean isInTag(ResourceKey<DamageType> type, TagKey<DamageType> tag) {
		Set<ResourceKey<DamageType>> set = TAGS.get(tag);
		return set != null && set.contains(type);
	}
}
