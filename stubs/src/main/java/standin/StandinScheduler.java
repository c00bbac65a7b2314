// Stand-in server: a scheduler driven by the console's tick lines; async tasks run on the same clock.
package standin;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import lombok.AllArgsConstructor;
import lombok.Getter;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class StandinScheduler implements BukkitScheduler {

    private final ConsoleServer server;
    private final Map<Integer, Task> tasks = new TreeMap<>();
    private int lastId;
    private long now;

    StandinScheduler(ConsoleServer server) {
        this.server = server;
    }

    @AllArgsConstructor
    private static class Task implements BukkitTask {
        @Getter
        private final int taskId;
        private final Runnable runnable;
        private long due;
        private final long period;
    }

    /** A delay of 0 runs the task at the next tick. */
    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable runnable, long delay, long period) {
        Task task = new Task(++lastId, runnable, now + Math.max(1, delay), Math.max(1, period));
        tasks.put(task.taskId, task);
        return task;
    }

    @Override
    public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable runnable, long delay, long period) {
        return runTaskTimer(plugin, runnable, delay, period);
    }

    @Override
    public void cancelTask(int taskId) {
        tasks.remove(taskId);
    }

    /** Lets the ticks pass one by one, running each task that is due, in the order they were made. */
    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            now++;
            for (Task task : new ArrayList<>(tasks.values())) {
                if (task.due > now || !tasks.containsKey(task.taskId)) {
                    continue;
                }
                task.due = now + task.period;
                try {
                    task.runnable.run();
                } catch (RuntimeException exc) {
                    server.error(exc);
                }
            }
        }
    }
}
