// Stand-in for Minecraft's FloatGoal (host stand-in, not the real class): constructor only.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class FloatGoal extends Goal {
	public FloatGoal(Mob mob) {
	}
}
