// Stand-in of Bukkit 1.8.8's org.bukkit.event.Event: the console server hands each event to the
// @EventHandler methods whose parameter is of its class.
package org.bukkit.event;

public abstract class Event {
}
