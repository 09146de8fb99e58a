// Stand-in for the Bukkit/CraftBukkit API and a Minecraft server, not the real one: only what PeldaTro calls.
package org.bukkit.scheduler;

import java.util.Timer;
import java.util.TimerTask;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

// 20 ticks a second; a task runs while nothing else acts on the server
public class BukkitScheduler {
	private final Timer timer = new Timer("Scheduler", true);
	private int tasks;

	public int scheduleAsyncRepeatingTask(JavaPlugin plugin, final Runnable task, long delay, long period) {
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

	public void cancelAllTasks() {
		timer.cancel();
	}
}
