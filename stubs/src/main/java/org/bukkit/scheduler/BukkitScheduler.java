// Stand-in (stubs/) for the scheduler: repeating tasks, timed in ticks (20 a second); time passes by tick().
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final List<Task> tasks = new ArrayList<Task>();
	private int lastId;

	private static class Task {
		int id;
		JavaPlugin plugin;
		Runnable runnable;
		long wait, period;
	}

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable runnable, long delay, long period) {
		Task task = new Task();
		task.id = ++lastId;
		task.plugin = plugin;
		task.runnable = runnable;
		task.wait = delay;
		task.period = period;
		tasks.add(task);
		return task.id;
	}

	public void cancelTask(int id) {
		tasks.removeIf(task -> task.id == id);
	}

	public void cancelTasks(JavaPlugin plugin) {
		tasks.removeIf(task -> task.plugin == plugin);
	}

	/**
	 * One tick passes: each task whose wait is over runs and waits its period again.
	 */
	public void tick() {
		for (Task task : new ArrayList<Task>(tasks)) {
			if (--task.wait <= 0 && tasks.contains(task)) {
				task.wait = task.period;
				task.runnable.run();
			}
		}
	}
}
