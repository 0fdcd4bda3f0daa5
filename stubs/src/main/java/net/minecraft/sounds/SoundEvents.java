// Stand-in for Minecraft's SoundEvents (host stand-in, not the real class): the vanilla sounds the mod
// names, registered into ForgeRegistries.SOUND_EVENTS at class init. The three constants whose
// vanilla name is not identified get neutral minecraft ids of their own.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class SoundEvents {
	private SoundEvents() {}

	public static final SoundEvent f_11664_ = register("block.anvil.break");
	public static final SoundEvent f_11672_ = register("item.armor.equip_chain");
	public static final SoundEvent f_11673_ = register("item.armor.equip_diamond");
	public static final SoundEvent f_11675_ = register("item.armor.equip_generic");
	public static final SoundEvent f_11676_ = register("item.armor.equip_gold");
	public static final SoundEvent f_11677_ = register("item.armor.equip_iron");
	public static final SoundEvent f_11678_ = register("item.armor.equip_leather");
	public static final SoundEvent f_11700_ = register("block.bell.resonate");
	public static final SoundEvent f_11810_ = register("entity.donkey.angry");
	public static final SoundEvent f_11813_ = register("entity.donkey.eat");
	public static final SoundEvent f_11871_ = register("entity.experience_orb.pickup");
	public static final SoundEvent f_11887_ = register("block.enchantment_table.use");
	public static final SoundEvent f_12018_ = register("entity.item.break");
	public static final SoundEvent f_12346_ = register("item.shield.block");
	public static final SoundEvent f_12474_ = register("entity.splash_potion.break");
	public static final SoundEvent f_12506_ = register("entity.villager.hurt");
	public static final SoundEvent f_12513_ = register("item.totem.use");
	public static final SoundEvent f_12516_ = register("item.trident.return");
	/**
	 * These three ids are not vanilla sound names, so lookups by a vanilla name will not find
	 * these constants.
	 */
	public static final SoundEvent f_144201_ = register("stand_in.sound_144201");
	public static final SoundEvent f_215675_ = register("stand_in.sound_215675");
	public static final SoundEvent f_215750_ = register("stand_in.sound_215750");

	private static SoundEvent register(String name) {
		ResourceLocation id = new ResourceLocation("minecraft", name);
		SoundEvent e = SoundEvent.m_262824_(id);
		ForgeRegistries.SOUND_EVENTS.register(id, e);
		return e;
	}
}
