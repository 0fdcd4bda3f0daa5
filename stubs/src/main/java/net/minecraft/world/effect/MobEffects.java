// Stand-in for Minecraft's MobEffects (host stand-in, not the real class).
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Only these effects are registered here; Minecraft also has others, such as haste and wither.
 */
public class MobEffects {
	public static final MobEffect f_19596_ = register("speed", new MobEffect(MobEffectCategory.BENEFICIAL, 0x7CAFC6)
			.m_19472_(Attributes.f_22279_, "5d2f6a4e-0001-4c1b-9a30-7e11aa000001", 0.2, AttributeModifier.Operation.MULTIPLY_TOTAL));
	public static final MobEffect f_19597_ = register("slowness", new MobEffect(MobEffectCategory.HARMFUL, 0x5A6C81)
			.m_19472_(Attributes.f_22279_, "5d2f6a4e-0002-4c1b-9a30-7e11aa000002", -0.15, AttributeModifier.Operation.MULTIPLY_TOTAL));
	public static final MobEffect f_19599_ = register("mining_fatigue", new MobEffect(MobEffectCategory.HARMFUL, 0x4A4217)
			.m_19472_(Attributes.f_22283_, "5d2f6a4e-0003-4c1b-9a30-7e11aa000003", -0.1, AttributeModifier.Operation.MULTIPLY_TOTAL));
	public static final MobEffect f_19600_ = register("strength", new MobEffect(MobEffectCategory.BENEFICIAL, 0x932423)
			.m_19472_(Attributes.f_22281_, "5d2f6a4e-0004-4c1b-9a30-7e11aa000004", 3.0, AttributeModifier.Operation.ADDITION));
	public static final MobEffect f_19603_ = register("jump_boost", new MobEffect(MobEffectCategory.BENEFICIAL, 0x22FF4C));
	public static final MobEffect f_19604_ = register("nausea", new MobEffect(MobEffectCategory.HARMFUL, 0x551D4A));
	public static final MobEffect f_19605_ = register("regeneration", new Regeneration());
	public static final MobEffect f_19606_ = register("resistance", new MobEffect(MobEffectCategory.BENEFICIAL, 0x99453A));
	public static final MobEffect f_19609_ = register("invisibility", new MobEffect(MobEffectCategory.BENEFICIAL, 0x7F8392));
	public static final MobEffect f_19610_ = register("blindness", new MobEffect(MobEffectCategory.HARMFUL, 0x1F1F23));
	/**
	 * Plain effects such as hunger and resistance do nothing by themselves here, while in
	 * Minecraft hunger adds exhaustion to players and resistance reduces damage.
	 */
	public static final MobEffect f_19612_ = register("hunger", new MobEffect(MobEffectCategory.HARMFUL, 0x587653));
	public static final MobEffect f_19613_ = register("weakness", new MobEffect(MobEffectCategory.HARMFUL, 0x484D48)
			.m_19472_(Attributes.f_22281_, "5d2f6a4e-0005-4c1b-9a30-7e11aa000005", -4.0, AttributeModifier.Operation.ADDITION));
	public static final MobEffect f_19614_ = register("poison", new Poison());
	public static final MobEffect f_19617_ = register("absorption", new Absorption());
	public static final MobEffect f_216964_ = register("darkness", new MobEffect(MobEffectCategory.HARMFUL, 0x292721));

	private static MobEffect register(String path, MobEffect effect) {
		ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation("minecraft", path), effect);
		return effect;
	}

	/** Heals 1 every (50 >> amplifier) ticks. */
	static class Regeneration extends MobEffect {
		Regeneration() { super(MobEffectCategory.BENEFICIAL, 0xCD5CAB); }

		@Override
		public boolean m_6584_(int duration, int amplifier) {
			int interval = 50 >> amplifier;
			return interval <= 0 || duration % interval == 0;
		}

		@Override
		public void m_6742_(LivingEntity entity, int amplifier) {
			if (entity.m_21223_() < entity.m_21233_())
				entity.m_5634_(1.0F);
		}
	}

	/** Deals 1 magic damage every (25 >> amplifier) ticks while health is above 1. */
	static class Poison extends MobEffect {
		Poison() { super(MobEffectCategory.HARMFUL, 0x4E9331); }

		@Override
		public boolean m_6584_(int duration, int amplifier) {
			int interval = 25 >> amplifier;
			return interval <= 0 || duration % interval == 0;
		}

		@Override
		public void m_6742_(LivingEntity entity, int amplifier) {
			if (entity.m_21223_() > 1.0F)
				entity.m_6469_(entity.m_269291_().m_269425_(), 1.0F);
		}
	}

	/** Gives 4 absorption per level while active. */
	static class Absorption extends MobEffect {
		Absorption() { super(MobEffectCategory.BENEFICIAL, 0x2552A5); }

		@Override
		public void applyModifiers(LivingEntity entity, int amplifier) {
			super.applyModifiers(entity, amplifier);
			entity.setAbsorptionAmount(Math.max(entity.getAbsorptionAmount(), 4.0F * (amplifier + 1)));
		}

		@Override
		public void removeModifiers(LivingEntity entity, int amplifier) {
			super.removeModifiers(entity, amplifier);
			entity.setAbsorptionAmount(Math.max(0.0F, entity.getAbsorptionAmount() - 4.0F * (amplifier + 1)));
		}
	}
}
