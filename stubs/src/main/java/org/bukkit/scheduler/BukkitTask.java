// Stand-in of Bukkit 1.8.8's org.bukkit.scheduler.BukkitTask.
package org.bukkit.scheduler;

public interface BukkitTask {

    int getTaskId();
}
