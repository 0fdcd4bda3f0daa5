// Stand-in for Minecraft's PathNavigation (host stand-in, not the real class): records where it was sent.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class PathNavigation {
	private final Level level;
	private boolean inProgress;
	private double targetX, speedModifier;

	public PathNavigation(Mob mob, Level level) {
		this.level = level;
	}

	public boolean m_26519_(double x, double y, double z, double speed) {
		this.targetX = x;
		this.speedModifier = speed;
		this.inProgress = true;
		return true;
	}

	// Host helpers (plain names).
	public Level getLevel() { return level; }
	public boolean isInProgress() { return inProgress; }
	public double getTargetX() { return targetX; }
	public double getSpeedModifier() { return speedModifier; }
}
