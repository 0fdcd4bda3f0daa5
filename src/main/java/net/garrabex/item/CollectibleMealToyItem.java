/*
 * Each server tick, finds mobs in a box around the wearer sized by TOYRANGE. For each baby of the
 * matched mob type it applies a short effect and clears the target. Pathing toward the wearer
 * waits for repath ticks, and looking at the wearer and the particle wait for global pulse ticks.
 */
package net.garrabex.item;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.garrabex.configuration.ConfigConfiguration;
import net.garrabex.network.GarrabexModData;

import top.theillusivec4.curios.api.SlotContext;

/**
 * Collectible Meal Toy: baby undead within toyrange of the holder are given an
 * effect, walk toward the holder and drop their target.
 */
public class CollectibleMealToyItem extends CurioBaseItem {

    public CollectibleMealToyItem() {
        super(Rarity.COMMON, SoundEvents.f_11678_,
                new String[]{"\u00A77Attracts baby zombies within \u00A7e{toyrange} \u00A77blocks to the holder and makes them friendly"});
    }

    @Override
    protected void onCurioTick(SlotContext slotContext, ItemStack stack) {
        LivingEntity wearer = slotContext.entity();
        if (wearer == null) {
            return;
        }
        Level level = wearer.m_9236_();
        if (level.m_5776_()) {
            return;
        }
        double range = ConfigConfiguration.TOYRANGE.get();
        boolean particleTick = GarrabexModData.globalPulse(level);
        boolean repath = GarrabexModData.repathTick(wearer);
        // The box is the wearer's block grown by range/2 on every side. For example, TOYRANGE 16
        // reaches 8 blocks out, roughly 17 blocks across.
        for (Mob mob : level.m_45976_(Mob.class, new AABB(wearer.m_20183_()).m_82400_(range / 2))) {
            if (mob.m_6336_() == MobType.f_21641_ && mob.m_6162_()) {
                // The effect lasts only 20 ticks, so it holds only while the mob stays in range
                // and gets it again each tick.
                mob.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 20, 5));
                if (repath) {
                    mob.m_21573_().m_26519_(wearer.m_20185_(), wearer.m_20186_(), wearer.m_20189_(), 1.5);
                }
                // The target is cleared every tick, so any target picked up in between lasts at
                // most one tick.
                mob.m_6710_(null);
                if (particleTick) {
                    mob.m_21563_().m_148051_(wearer);
                    if (level instanceof ServerLevel serverLevel) {
                        serverLevel.m_8767_(ParticleTypes.f_123750_, mob.m_20185_(), mob.m_20186_() + 1, mob.m_20189_(), 1,
                                0, 0, 0, 1);
                    }
                }
            }
        }
    }
}
