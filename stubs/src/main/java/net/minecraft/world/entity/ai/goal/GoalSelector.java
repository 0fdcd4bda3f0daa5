// Stand-in for Minecraft's GoalSelector (host stand-in, not the real class): takes the added goals and runs none.
package net.minecraft.world.entity.ai.goal;

public class GoalSelector {
	public void m_25352_(int priority, Goal goal) {
	}
}
