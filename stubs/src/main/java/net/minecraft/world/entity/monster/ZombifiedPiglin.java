// Stand-in for Minecraft's ZombifiedPiglin (host stand-in, not the real class).
package net.minecraft.world.entity.monster;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class ZombifiedPiglin extends Zombie implements NeutralMob {
	/**
	 * Only the anger target is kept; the real class also tracks the remaining anger time.
	 */
	@Nullable
	private UUID persistentAngerTarget;

	public ZombifiedPiglin(EntityType<? extends ZombifiedPiglin> type, Level level) {
		super(type, level);
	}

	/** Host: zombified piglin attributes. */
	public static AttributeSupplier.Builder createAttributes() {
		return Zombie.createAttributes().m_22268_(Attributes.f_22279_, 0.23).m_22268_(Attributes.f_22281_, 5.0)
				.m_22268_(Attributes.f_22284_, 2.0);
	}

	@Override
	@Nullable
	public UUID m_6120_() { return persistentAngerTarget; }

	@Override
	public void setPersistentAngerTarget(@Nullable UUID target) { this.persistentAngerTarget = target; }
}
