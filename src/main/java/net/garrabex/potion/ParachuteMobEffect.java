package net.garrabex.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/**
 * Slows the fall of players while they are falling.
 */
public class ParachuteMobEffect extends MobEffect {

    public ParachuteMobEffect() {
        super(MobEffectCategory.NEUTRAL, -1);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        // Non-player entities are never affected.
        if (entity instanceof Player) {
            Vec3 motion = entity.m_20184_(); // get motion
            if (motion.f_82480_ < 0.0D) { // if falling
                // Only downward motion is damped, each call: vertical -1.0 becomes -0.6, while
                // horizontal speed keeps 98%. Upward or zero vertical motion is untouched.
                entity.m_20334_(motion.f_82479_ * 0.98D, motion.f_82480_ * 0.6D, motion.f_82481_ * 0.98D);
                entity.f_19789_ = 0.0F; // reset fall distance, preventing fall damage
            }
        }
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return true;
    }

}
