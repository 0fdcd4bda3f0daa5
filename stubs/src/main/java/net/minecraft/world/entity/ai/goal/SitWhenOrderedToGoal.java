// Stand-in for Minecraft's SitWhenOrderedToGoal (host stand-in, not the real class): constructor only.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.TamableAnimal;

public class SitWhenOrderedToGoal extends Goal {
	public SitWhenOrderedToGoal(TamableAnimal mob) {
	}
}
