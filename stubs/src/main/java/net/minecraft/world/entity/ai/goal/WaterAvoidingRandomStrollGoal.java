// Stand-in for Minecraft's WaterAvoidingRandomStrollGoal (host stand-in, not the real class): constructor only.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class WaterAvoidingRandomStrollGoal extends Goal {
	public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speedModifier) {
	}
}
