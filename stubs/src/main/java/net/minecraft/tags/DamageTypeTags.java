// Stand-in for Minecraft's DamageTypeTags (host stand-in, not the real class): the damage type tags the
// mod names (which types belong to a tag is the DamageType side's business).
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public final class DamageTypeTags {
	private DamageTypeTags() {}

	/** BYPASSES_INVULNERABILITY (#minecraft:bypasses_invulnerability) */
	public static final TagKey<DamageType> f_268738_ = TagKey.create(Registries.DAMAGE_TYPE, new ResourceLocation("minecraft", "bypasses_invulnerability"));
}
