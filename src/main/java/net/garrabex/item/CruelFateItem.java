/*
 * Refreshes a 120-tick Resistance effect on the wearer on server global pulse ticks, with its
 * strength taken from the CRUELRESIST setting.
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

/**
 * Cruel Fate: grants Resistance whose level is configurable (CRUELRESIST,
 * values below 1 disable the effect).
 */
public class CruelFateItem extends CurioBaseItem {

    public CruelFateItem() {
        super(Rarity.COMMON, null,
                new String[]{"\u00A77The holder is \u00A78unable to regain health\u00A77, but is granted \u00A79Resistance {cruelresistroman}"});
    }

    @Override
    protected void onCurioTick(SlotContext slotContext, ItemStack stack) {
        LivingEntity wearer = slotContext.entity();
        if (wearer == null) {
            return;
        }
        Level level = wearer.m_9236_();
        if (level.m_5776_() || !GarrabexModData.globalPulse(level)) {
            return;
        }
        // The setting is rounded, then turned into a 0-based amplifier. For example, 2.6 rounds to
        // 3, giving amplifier 2 (Resistance III), while 0.4 rounds to 0 and applies nothing.
        int resistLevel = (int) Math.round(ConfigConfiguration.CRUELRESIST.get());
        if (resistLevel >= 1) {
            // The effect is not ambient and shows no particles, but its icon is still shown.
            wearer.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 120, resistLevel - 1, false, false, true));
        }
    }
}
