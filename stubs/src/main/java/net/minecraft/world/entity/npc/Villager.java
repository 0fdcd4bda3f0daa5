// Stand-in for Minecraft's Villager (host stand-in, not the real class).
package net.minecraft.world.entity.npc;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Villager extends AgeableMob {
	public Villager(EntityType<? extends Villager> type, Level level) {
		super(type, level);
	}

	/** Host: villager attributes. */
	public static AttributeSupplier.Builder createAttributes() {
		return Mob.m_21552_().m_22268_(Attributes.f_22279_, 0.5).m_22268_(Attributes.f_22277_, 48.0);
	}

	/**
	 * The child gets no villager type from its parents here, unlike the real Villager.
	 */
	@Override
	public AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent) {
		return EntityType.VILLAGER.m_20615_(level);
	}
}
