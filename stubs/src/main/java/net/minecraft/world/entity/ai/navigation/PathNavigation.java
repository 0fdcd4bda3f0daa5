// Stand-in for Minecraft's PathNavigation (host stand-in, not the real class): records where it was sent.
package net.minecraft.world.entity.ai.navigation;

public class PathNavigation {
	private boolean inProgress;
	private double targetX, speedModifier;

	public boolean m_26519_(double x, double y, double z, double speed) {
		this.targetX = x;
		this.speedModifier = speed;
		this.inProgress = true;
		return true;
	}

	// Host helpers (plain names).
	public boolean isInProgress() { return inProgress; }
	public double getTargetX() { return targetX; }
	public double getSpeedModifier() { return speedModifier; }
}
