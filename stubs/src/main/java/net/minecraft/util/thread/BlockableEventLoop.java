// Stand-in for Minecraft's BlockableEventLoop (host stand-in, not the real class): a queue of tasks run by the owner.
package net.minecraft.util.thread;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public abstract class BlockableEventLoop<R extends Runnable> {
	private final List<R> pendingRunnables = new ArrayList<>();

	/** tell: queue a task; the owner runs it when it is due. */
	public void m_6937_(R task) {
		pendingRunnables.add(task);
	}

	// ---- host helpers (plain names)
	/** Runs (in queue order) and removes every queued task that is due; tasks queued meanwhile wait for the next call. */
	protected void runDueTasks(Predicate<R> due) {
		List<R> ready = new ArrayList<>();
		for (R task : new ArrayList<>(pendingRunnables))
			if (due.test(task))
				ready.add(task);
		pendingRunnables.removeAll(ready);
		for (R task : ready)
			task.run();
	}
}
