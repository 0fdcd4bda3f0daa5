/*
 * Periodically sets the wearer's m_21223_() value back to a snapshot taken a configured depth
 * earlier. The cycle position and the snapshot live in per-entity variables from GarrabexModData,
 * so they persist across ticks. onUnequip resets them so a re-equipped item starts a fresh cycle.
 */
package net.garrabex.item;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.garrabex.configuration.ConfigConfiguration;

import top.theillusivec4.curios.api.SlotContext;

public class HourglassItem extends CurioBaseItem {

	public HourglassItem() {
		super(Rarity.UNCOMMON, null, "\u00A77Every \u00A7e{hourglassinterval}s\u00A77, the holder's health is \u00A7brolled back \u00A77to what it was \u00A7e{hourglassdepth}s\u00A77 earlier");
	}

	@Override
	protected void onCurioTick(SlotContext slotContext, ItemStack stack) {
		LivingEntity wearer = slotContext.entity();
		if (wearer == null)
			return;
		Level level = wearer.m_9236_();
		if (level.m_5776_() || !wearer.m_6084_() || wearer.m_21223_() <= 0)
			return;
		// Interval and depth are re-read from seconds every tick; an out-of-range phase restarts the cycle.
		int interval = Math.max(2, (int) Math.round(ConfigConfiguration.HOURGLASSINTERVAL.get() * 20));
		// Depth is clamped to 1..interval-1, so the capture phase lies between 1 and interval-1
		// and never lands on the restore phase 0. For example, 10 s and 3 s give interval 200,
		// depth 60 and a capture at phase 140, which is restored 60 ticks later when the phase
		// wraps to 0.
		int depth = Math.min(interval - 1, Math.max(1, (int) Math.round(ConfigConfiguration.HOURGLASSDEPTH.get() * 20)));
		int capturePhase = interval - depth;
		var vars = net.garrabex.network.GarrabexModData.getPlayerVariables(wearer);
		int phase = (int) Math.round(vars.hourglassTimer);
		if (phase < 0 || phase >= interval) phase = 0;
		// Sands fully run out: restore the value captured `depth` ticks ago.
		if (phase == 0 && vars.hourglassHp >= 0) {
			// A negative snapshot means none is stored. The target is capped at m_21233_(), and
			// the sound and particles play only when the value actually changes.
			float target = Math.min((float) vars.hourglassHp, wearer.m_21233_());
			if (target != wearer.m_21223_()) {
				wearer.m_21153_(target);
				level.m_5594_(null, wearer.m_20183_(), SoundEvents.f_12516_, SoundSource.PLAYERS, 0.7f, 1.4f);
				if (level instanceof ServerLevel serverLevel)
					serverLevel.m_8767_(ParticleTypes.f_123789_, wearer.m_20185_(), wearer.m_20186_() + wearer.m_20206_() * 0.5, wearer.m_20189_(), 30, 0.3, 0.5, 0.3, 0.05);
			}
		}
		// Snapshot the health to roll back to once the sands run out.
		if (phase == capturePhase)
			vars.hourglassHp = wearer.m_21223_();
		vars.hourglassTimer = (phase + 1) % interval;
	}

	public void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {
		LivingEntity wearer = slotContext.entity();
		if (wearer != null && !wearer.m_9236_().m_5776_()) {
			// Restart the cycle and drop the stored snapshot.
			var vars = net.garrabex.network.GarrabexModData.getPlayerVariables(wearer);
			// With -1 stored, the next phase-0 pass skips the restore until a new snapshot has
			// been captured.
			vars.hourglassHp = -1;
			vars.hourglassTimer = 0;
		}
	}

}
