// Stand-in for Minecraft's GoalSelector (host stand-in, not the real class): records the added goals.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoalSelector {
	/** Host: a goal with its priority. */
	public record Entry(int priority, Goal goal) {}

	private final List<Entry> entries = new ArrayList<>();

	public void m_25352_(int priority, Goal goal) { entries.add(new Entry(priority, goal)); }

	// Host helpers (plain names).
	public List<Entry> getEntries() { return Collections.unmodifiableList(entries); }
}
