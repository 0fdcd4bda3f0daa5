// Stand-in for Minecraft's RandomLookAroundGoal (host stand-in, not the real class): constructor only.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class RandomLookAroundGoal extends Goal {
	public RandomLookAroundGoal(Mob mob) {
	}
}
