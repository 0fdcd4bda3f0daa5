/*
 * On ticks where m_5776_ is false and GarrabexModData.globalPulse is true, gives the wearer 120
 * ticks of f_19596_ at a level read from PELMEN2SPEED.
 */
package net.garrabex.item;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.garrabex.configuration.ConfigConfiguration;
import net.garrabex.network.GarrabexModData;

import top.theillusivec4.curios.api.SlotContext;

public class Pelmen2Item extends CurioBaseItem {
	public Pelmen2Item() {
		super(Rarity.COMMON, null, "§7Grants the holder §eSpeed {pelmen2speedroman}§7, but also grants entities that harm the holder §eSpeed {pelmen2speedroman}", "§8§oBest worn as a set");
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
		// The config value is rounded and the amplifier is level - 1: 2.4 rounds to 2 for
		// amplifier 1, while anything below 0.5 rounds to 0 and grants nothing.
		int level = (int) Math.round(ConfigConfiguration.PELMEN2SPEED.get());
		if (level >= 1)
			entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 120, level - 1, true, true));
	}
}
