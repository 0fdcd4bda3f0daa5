// Stand-in for Minecraft's AgeableMob (host stand-in, not the real class).
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public abstract class AgeableMob extends PathfinderMob {
	private int age;

	protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
		super(type, level);
	}

	@Nullable
	public abstract AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent);

	@Override
	public boolean m_6162_() { return age < 0; }

	/** Host: a baby has age -24000. */
	@Override
	public void setBaby(boolean baby) { this.age = baby ? -24000 : 0; }

	@Override
	public void tick() {
		super.tick();
		if (age < 0)
			age++;
		else if (age > 0)
			age--;
	}
}
