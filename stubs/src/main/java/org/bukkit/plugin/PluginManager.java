// Stand-in of Bukkit 1.8.8's org.bukkit.plugin.PluginManager, implemented by standin.StandinEvents.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {

    void registerEvents(Listener listener, Plugin plugin);

    void callEvent(Event event);
}
