// Stand-in for Minecraft's Piglin (host stand-in, not the real class).
package net.minecraft.world.entity.monster.piglin;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class Piglin extends AbstractPiglin {
	private boolean baby;

	public Piglin(EntityType<? extends Piglin> type, Level level) {
		super(type, level);
	}

	/** Host: piglin attributes. */
	public static AttributeSupplier.Builder createAttributes() {
		return Monster.createMonsterAttributes().m_22268_(Attributes.f_22276_, 16.0).m_22268_(Attributes.f_22279_, 0.35)
				.m_22268_(Attributes.f_22281_, 5.0);
	}

	@Override
	public boolean m_6162_() { return baby; }

	/**
	 * Only the flag is stored; the real Piglin also adds or removes its baby speed modifier.
	 */
	@Override
	public void setBaby(boolean baby) { this.baby = baby; }
}
