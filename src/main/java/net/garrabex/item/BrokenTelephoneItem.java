/*
 * On the server, once every 60 ticks of level game time, plays a static sound at the wearer and
 * sometimes spawns an experience orb worth the configured TELEPHONEXP.
 */
package net.garrabex.item;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.garrabex.configuration.ConfigConfiguration;
import net.garrabex.init.GarrabexModSounds;

import top.theillusivec4.curios.api.SlotContext;

/**
 * Broken Telephone: every 3 seconds plays a static sound, with a 1 in 8
 * chance to drop an experience orb at the holder.
 */
public class BrokenTelephoneItem extends CurioBaseItem {

    public BrokenTelephoneItem() {
        super(Rarity.COMMON, SoundEvents.f_11672_,
                new String[]{"\u00A77Occasionally grants \u00A7b{telephonexp} experience \u00A77to the holder"});
    }

    @Override
    protected void onCurioTick(SlotContext slotContext, ItemStack stack) {
        LivingEntity wearer = slotContext.entity();
        if (wearer == null) {
            return;
        }
        Level level = wearer.m_9236_();
        // Game time belongs to the level, so every wearer in the same level fires on the same
        // tick. 60 ticks is 3 seconds at 20 ticks per second.
        if (level.m_5776_() || level.m_46467_() % 60 != 0) {
            return;
        }
        level.m_5594_(null, wearer.m_20183_(), GarrabexModSounds.STATICPHONE.get(), SoundSource.NEUTRAL,
                0.5f, 1);
        if (wearer.m_217043_().m_188503_(8) == 0 && level instanceof ServerLevel serverLevel) {
            // The config value is truncated to an int, so 7.9 gives an orb worth 7 experience.
            serverLevel.m_7967_(new ExperienceOrb(serverLevel, wearer.m_20185_(), wearer.m_20186_(), wearer.m_20189_(), (int) (double) ConfigConfiguration.TELEPHONEXP.get()));
        }
    }
}
