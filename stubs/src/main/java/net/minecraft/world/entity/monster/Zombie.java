// Stand-in for Minecraft's Zombie (host stand-in, not the real class): a plain undead monster with a baby flag.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Zombie extends Monster {
	private boolean baby;

	public Zombie(EntityType<? extends Zombie> type, Level level) {
		super(type, level);
	}

	/** Host: zombie attributes. */
	public static AttributeSupplier.Builder createAttributes() {
		return Monster.createMonsterAttributes().m_22268_(Attributes.f_22277_, 35.0).m_22268_(Attributes.f_22279_, 0.23)
				.m_22268_(Attributes.f_22281_, 3.0).m_22268_(Attributes.f_22284_, 2.0);
	}

	@Override
	public boolean m_6162_() { return baby; }

	@Override
	public void setBaby(boolean baby) { this.baby = baby; }

	@Override
	public MobType m_6336_() { return MobType.f_21641_; }
}
