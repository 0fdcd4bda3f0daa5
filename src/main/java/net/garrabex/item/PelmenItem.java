/*
 * On ticks where m_5776_ is false and GarrabexModData.globalPulse is true, gives the wearer 120
 * ticks of f_19605_ at a level from PELMENREGEN and, when PELMEN_2 and PELMEN_3 are also equipped,
 * 120 ticks of PELMANY.
 */
package net.garrabex.item;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.garrabex.configuration.ConfigConfiguration;
import net.garrabex.init.GarrabexModItems;
import net.garrabex.init.GarrabexModMobEffects;
import net.garrabex.network.GarrabexModData;
import net.garrabex.util.CuriosUtil;

import top.theillusivec4.curios.api.SlotContext;

public class PelmenItem extends CurioBaseItem {
	public PelmenItem() {
		super(Rarity.COMMON, null, "§7Grants the holder §cRegeneration {pelmenregenroman}§7, but also grants entities that harm the holder §eStrength {pelmenstrengthroman}", "§8§oBest worn as a set");
	}

	@Override
	protected void onCurioTick(SlotContext slotContext, ItemStack stack) {
		LivingEntity entity = slotContext.entity();
		if (entity == null)
			return;
		Level world = entity.m_9236_();
		if (world.m_5776_())
			return;
		if (!GarrabexModData.globalPulse(world))
			return;
		// Rounded as in Pelmen2Item: 1.6 rounds to 2 for amplifier 1, and values under 0.5 skip
		// this effect but not the set check below, which uses the six-argument constructor with
		// ambient and visible false and the last flag true.
		int level = (int) Math.round(ConfigConfiguration.PELMENREGEN.get());
		if (level >= 1)
			entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 120, level - 1, true, true));
		// Wearing all three pieces grants the Pelmany effect
		if (CuriosUtil.isEquipped(entity, GarrabexModItems.PELMEN_2.get()) && CuriosUtil.isEquipped(entity, GarrabexModItems.PELMEN_3.get()))
			entity.m_7292_(new MobEffectInstance(GarrabexModMobEffects.PELMANY.get(), 120, 0, false, false, true));
	}
}
