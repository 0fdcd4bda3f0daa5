/*
 * On server ticks where GarrabexModData.globalPulse reports true, gives the wearer the Freedom
 * effect from GarrabexModMobEffects.
 */
package net.garrabex.item;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.garrabex.init.GarrabexModMobEffects;
import net.garrabex.network.GarrabexModData;

import top.theillusivec4.curios.api.SlotContext;

/**
 * Clean Tablet: grants the Freedom effect on each global pulse.
 */
public class CleanTabletItem extends CurioBaseItem {

    public CleanTabletItem() {
        super(Rarity.UNCOMMON, null, new String[]{"\u00A77Grants the \u00A7bFreedom \u00A77effect to the holder"});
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
        // Lasts 120 ticks (6 seconds) at amplifier 0 and is flagged ambient and visible. Each
        // pulse applies it again, so it keeps going as long as pulses arrive within that time.
        wearer.m_7292_(new MobEffectInstance(GarrabexModMobEffects.FREEDOM.get(), 120, 0, true, true));
    }
}
