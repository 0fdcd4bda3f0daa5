/*
 * Curio that grants the wearer a configured f_19605_ effect on each tick where m_5776_() is false
 * and GarrabexModData.globalPulse(level) is true.
 */
package net.garrabex.item;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.garrabex.configuration.ConfigConfiguration;

import top.theillusivec4.curios.api.SlotContext;

public class InnocenceItem extends CurioBaseItem {

	public InnocenceItem() {
		super(Rarity.COMMON, null,
				"§7Prevents the holder from harming others, but grants them §cRegeneration {innocenceregenroman}");
	}

	@Override
	protected void onCurioTick(SlotContext slotContext, ItemStack stack) {
		LivingEntity wearer = slotContext.entity();
		if (wearer == null)
			return;
		Level level = wearer.m_9236_();
		if (!level.m_5776_() && net.garrabex.network.GarrabexModData.globalPulse(level)) {
			// The config level is 1-based and the amplifier 0-based, so 2 gives amplifier 1, and
			// anything that rounds below 1 grants nothing. Each grant lasts 120 ticks.
			int regenLevel = (int) Math.round(ConfigConfiguration.INNOCENCEREGEN.get());
			if (regenLevel >= 1) {
				wearer.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 120, regenLevel - 1, false, false, true));
			}
		}
	}

}
