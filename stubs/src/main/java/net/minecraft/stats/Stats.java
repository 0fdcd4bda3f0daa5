// Stand-in for Minecraft's Stats (host stand-in, not the real class): the custom stat type and the
// custom stats the mod names.
package net.minecraft.stats;

import net.minecraft.resources.ResourceLocation;

public final class Stats {
	private Stats() {}

	/** CUSTOM (minecraft:custom) */
	public static final StatType<ResourceLocation> f_12988_ = new StatType<>(new ResourceLocation("minecraft", "custom"));
	/** DEATHS (minecraft:deaths) */
	public static final ResourceLocation f_12935_ = new ResourceLocation("minecraft", "deaths");
	/** MOB_KILLS (minecraft:mob_kills) */
	public static final ResourceLocation f_12936_ = new ResourceLocation("minecraft", "mob_kills");
}
