// Stand-in for Forge's MobEffectEvent (host stand-in, not the real class).
package net.minecraftforge.event.entity.living;

import javax.annotation.Nullable;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.HasResult;

public abstract class MobEffectEvent extends LivingEvent {
	@Nullable
	protected final MobEffectInstance effectInstance;

	public MobEffectEvent(LivingEntity living, @Nullable MobEffectInstance effectInstance) {
		super(living);
		this.effectInstance = effectInstance;
	}

	@Nullable
	public MobEffectInstance getEffectInstance() {
		return effectInstance;
	}

	/** Cancel to keep the effect. */
	@Cancelable
	public static class Remove extends MobEffectEvent {
		private final MobEffect effect;

		public Remove(LivingEntity living, MobEffect effect) {
			super(living, living.m_21124_(effect));
			this.effect = effect;
		}

		public Remove(LivingEntity living, MobEffectInstance effectInstance) {
			super(living, effectInstance);
			this.effect = effectInstance.m_19544_();
		}

		public MobEffect getEffect() {
			return effect;
		}
	}

	/** DENY refuses the effect, ALLOW forces it, DEFAULT leaves it to the game. */
	@HasResult
	public static class Applicable extends MobEffectEvent {
		public Applicable(LivingEntity living, MobEffectInstance effectInstance) {
			super(living, effectInstance);
		}

		@Override
		public MobEffectInstance getEffectInstance() {
			return super.getEffectInstance();
		}
	}

	public static class Added extends MobEffectEvent {
		/**
		 * The old instance and the source entity are dropped in this stub, unlike Forge, whose
		 * Added event keeps both and returns them from getters.
		 */
		public Added(LivingEntity living, @Nullable MobEffectInstance oldEffectInstance, MobEffectInstance newEffectInstance, @Nullable Entity source) {
			super(living, newEffectInstance);
		}
	}

	public static class Expired extends MobEffectEvent {
		public Expired(LivingEntity living, MobEffectInstance effectInstance) {
			super(living, effectInstance);
		}
	}
}
