/*
 * While m_5842_ is true for the wearer, keeps an 80-tick A_HEAVY_ROCK effect on them and sends
 * particles when m_5776_ is false, and forces a fixed downward speed whenever m_20096_ is false.
 */
package net.garrabex.item;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.garrabex.init.GarrabexModMobEffects;

import top.theillusivec4.curios.api.SlotContext;

public class OxygenRockItem extends CurioBaseItem {
	public OxygenRockItem() {
		super(Rarity.COMMON, SoundEvents.f_11678_, "§7The holder sinks while underwater, but gains §9oxygen and mining speed");
	}

	@Override
	protected void onCurioTick(SlotContext slotContext, ItemStack stack) {
		LivingEntity entity = slotContext.entity();
		if (entity == null)
			return;
		Level world = entity.m_9236_();
		if (!entity.m_5842_())
			return;
		if (!world.m_5776_()) {
			entity.m_7292_(new MobEffectInstance(GarrabexModMobEffects.A_HEAVY_ROCK.get(), 80, 0, true, true));
			// The f_19797_ check limits particles to one call per 20 ticks, e.g. at 40 and 60 but
			// not 41.
			if (entity.f_19797_ % 20 == 0 && world instanceof ServerLevel serverLevel)
				serverLevel.m_8767_(ParticleTypes.f_123774_, entity.m_20185_(), entity.m_20186_() + 0.5, entity.m_20189_(), 4, 0.3, 0.3, 0.3, 0);
		}
		if (!entity.m_20096_()) {
			Vec3 m = entity.m_20184_();
			// This runs outside the m_5776_ check, so it happens whatever m_5776_ returns; the
			// vertical value becomes -0.2 and the other two components of m are kept.
			entity.m_20334_(m.f_82479_, -0.2, m.f_82481_);
		}
	}
}
