/*
 * Runs a timed booster that one User starts. activate records the activator, resets the tipped
 * list and schedules a repeating task that sends the boosterMessage lines to every online player.
 * That task calls stop on the run after its last broadcast. stop cancels the task, sends
 * boosterStopped and clears the shared state. While the booster is active, getMultiplier returns
 * the configured multiplier, and otherwise 1. init reads the booster settings from the config,
 * which activate relies on.
 */
package me.ixrino.parkour.manager;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.UUID;

import lombok.Getter;
import me.ixrino.parkour.Parkour;
import me.ixrino.parkour.object.User;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitRunnable;

public class BoosterManager {

    /** Variables */
    @Getter private final Parkour parkour;

    /**
     * Read from booster.multiplier; callers should use getMultiplier, which applies it only while
     * a booster runs.
     */
    private double multiplier;

    @Getter private int messages;
    @Getter private int time;

    @Getter private boolean active;

    @Getter private User activator;

    @Getter private int taskID;

    /**
     * UUIDs recorded through addTipped during the current booster; null until init or activate
     * assigns a list.
     */
    @Getter private List<UUID> tipped;

    /** Constructors */
    public BoosterManager(final Parkour parkour) {
        this.parkour = parkour;
    }

    public void init() {
        this.multiplier = this.parkour.getConfig().getDouble("booster.multiplier");
        this.messages = this.parkour.getConfig().getInt("booster.amount");
        this.time = this.parkour.getConfig().getInt("booster.time");

        this.tipped = Lists.newArrayList();
    }

    public void activate(final User activator) {
        this.tipped = Lists.newArrayList();
        this.activator = activator;
        this.active = true;
        this.taskID = new BukkitRunnable() {

            // Number of broadcasts this task has already sent.
            int amount = 0;

            @Override
            public void run() {
                // The task broadcasts messages + 1 times, then stops on the next run. For example,
                // with time 60 and messages 2, the period is 1200 / 3 = 400 ticks, broadcasts go
                // out at ticks 0, 400 and 800, and the booster stops at tick 1200.
                if (this.amount > messages) {
                    stop();
                    return;
                }
                parkour.getMessages().getStringList("boosterMessage").stream()
                        .map(string -> string.replace("%player%", BoosterManager.this.activator.getName()))
                        .forEach(string -> Bukkit.getOnlinePlayers().forEach(player -> player.sendMessage(string)));

                ++this.amount;
            }
            // spread the broadcasts evenly over the booster time (in ticks)
        }.runTaskTimer(this.parkour, 0L, ((this.time*20)/(this.messages+1))).getTaskId();
    }

    public boolean hasTipped(final UUID uuid) {
        return this.tipped.contains(uuid);
    }

    public void addTipped(final UUID uuid) {
        this.tipped.add(uuid);
    }

    public void stop() {
        // Repeated calls return here, so boosterStopped goes out only for a booster that is
        // running.
        if (!this.active)
            return;

        Bukkit.getScheduler().cancelTask(this.taskID);
        this.taskID = -1;

        this.active = false;

        this.parkour.getMessages().getStringList("boosterStopped").stream()
                .map(string -> string.replace("%player%", activator.getName()))
                .forEach(string -> Bukkit.getOnlinePlayers().forEach(player -> player.sendMessage(string)));

        // Cleared only after the boosterStopped broadcast, because that broadcast reads the
        // activator's name for %player%.
        this.activator = null;

        this.tipped.clear();
    }

    public double getMultiplier() {
        return this.isActive() ? this.multiplier : 1;
    }
}
