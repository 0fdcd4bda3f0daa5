package net.garrabex.item;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.garrabex.configuration.ConfigConfiguration;
import net.garrabex.init.GarrabexModMobEffects;
import net.garrabex.network.GarrabexModData;

import top.theillusivec4.curios.api.SlotContext;

/**
 * Emergency Parachute: "Deploys a parachute when the holder falls more than X blocks" — the
 * wearer gets the parachute effect, refreshed every tick until they land or reach liquid.
 */
public class EmergencyParachuteItem extends CurioBaseItem {

	public EmergencyParachuteItem() {
		super(Rarity.COMMON, null, // null = default equip sound
				"\u00a77Deploys a \u00a7eparachute \u00a77when the holder falls more than \u00a7e{parachutefall} \u00a77blocks");
	}

	@Override
	protected void onCurioTick(SlotContext slotContext, ItemStack stack) {
		LivingEntity wearer = slotContext.entity();
		if (wearer == null) return;
		Level level = wearer.m_9236_();
		if (level.m_5776_()) return;
		GarrabexModData.PlayerVariables vars = GarrabexModData.getPlayerVariables(wearer);
		if (wearer.m_20096_() || wearer.m_20069_()) { // on ground or in water: disarm
			vars.isFalling = false;
			return;
		}
		// Once deployed, isFalling keeps the effect going even if the fall distance drops back
		// below the threshold mid-air. Only landing or water clears it.
		if (wearer.f_19789_ > ConfigConfiguration.PARACHUTEFALL.get() || vars.isFalling) {
			// Read before the flag is set, so the burst plays once per fall and not on every tick.
			boolean firstDeploy = !vars.isFalling;
			vars.isFalling = true;
			// A 22-tick duration refreshed every tick makes the effect end about a second after
			// ticking stops, for example after unequipping mid-fall.
			wearer.m_7292_(new MobEffectInstance(GarrabexModMobEffects.PARACHUTE.get(), 22, 0, true, true));
			if (firstDeploy) {
				// Deploy burst: a cloud of particles around the wearer plus two sounds.
				if (level instanceof ServerLevel sl)
					sl.m_8767_(ParticleTypes.f_123759_, wearer.m_20185_(), wearer.m_20186_(), wearer.m_20189_(), 25, 0.3, 0.3, 0.3, 0.02);
				level.m_5594_(null, wearer.m_20183_(), SoundEvents.f_144201_, SoundSource.NEUTRAL, 1.0F, 0.8F);
				level.m_5594_(null, wearer.m_20183_(), SoundEvents.f_12474_, SoundSource.NEUTRAL, 1.0F, 0.8F);
			}
		}
	}

}
