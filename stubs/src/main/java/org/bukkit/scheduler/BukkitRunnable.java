// Stand-in of Bukkit 1.8.8's org.bukkit.scheduler.BukkitRunnable: a task that knows its own id.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

    private int taskId = -1;

    /**
     * There is no check for an earlier schedule, while Bukkit throws IllegalStateException when
     * already scheduled.
     */
    public synchronized BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
        return scheduled(Bukkit.getScheduler().runTaskTimer(plugin, this, delay, period));
    }

    public synchronized BukkitTask runTaskTimerAsynchronously(Plugin plugin, long delay, long period) {
        return scheduled(Bukkit.getScheduler().runTaskTimerAsynchronously(plugin, this, delay, period));
    }

    public synchronized void cancel() {
        Bukkit.getScheduler().cancelTask(getTaskId());
    }

    public synchronized int getTaskId() {
        if (taskId == -1) {
            throw new IllegalStateException("Not scheduled yet");
        }
        return taskId;
    }

    private BukkitTask scheduled(BukkitTask task) {
        taskId = task.getTaskId();
        return task;
    }
}
