// Stand-in for Forge's ParallelDispatchEvent (host stand-in, not the real class). Work is queued and run by the host.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraftforge.eventbus.api.Event;

public class ParallelDispatchEvent extends Event {
	private final List<Runnable> work = new ArrayList<>();

	public CompletableFuture<Void> enqueueWork(Runnable runnable) {
		CompletableFuture<Void> f = new CompletableFuture<>();
		work.add(() -> {
			runnable.run();
			f.complete(null);
		});
		return f;
	}

	/** Host: runs the queued work in order, then clears the queue. */
	public void runEnqueuedWork() {
		List<Runnable> copy = new ArrayList<>(work);
		work.clear();
		copy.forEach(Runnable::run);
	}
}
