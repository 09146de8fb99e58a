// Stand-in for the Bukkit/CraftBukkit API and a Minecraft server, not the real one: only what PeldaTro calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

// 20 ticks a second; a task runs on the main thread, while nothing else acts on the server
public class BukkitScheduler {
	private final Timer timer = new Timer("Scheduler", true);
	private int tasks;
	private final List<Runnable> nextTick = new ArrayList<Runnable>();

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, final Runnable task, long delay, long period) {
		timer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				synchronized (Bukkit.getServer()) {
					try {
						task.run();
					} catch (RuntimeException e) {
						e.printStackTrace();
					}
				}
			}
		}, delay * 50, period * 50);
		return ++tasks;
	}

	// runs on the main thread once the current action is done
	public void runTask(JavaPlugin plugin, Runnable task) {
		// Unlike Bukkit, this waits for a runPending call rather than the next tick.
		nextTick.add(task);
	}

	public void runPending() {
		List<Runnable> due = new ArrayList<Runnable>(nextTick);
		nextTick.clear();
		for (Runnable task : due) task.run();
	}

	public void cancelAllTasks() {
		timer.cancel();
	}
}
