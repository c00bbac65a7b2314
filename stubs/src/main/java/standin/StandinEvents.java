// Stand-in server: the event bus. Each event goes to the @EventHandler methods whose parameter is its
// class, from LOWEST to MONITOR, skipping those that ignore cancelled events once it is cancelled.
package standin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import lombok.AllArgsConstructor;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

public class StandinEvents implements PluginManager {

    private final ConsoleServer server;
    private final List<Handler> handlers = new ArrayList<>();

    StandinEvents(ConsoleServer server) {
        this.server = server;
    }

    @AllArgsConstructor
    private static class Handler {
        private final Listener listener;
        private final Method method;
        private final EventHandler annotation;
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only methods declared on the listener's own class are found, so handlers inherited from
        // a superclass are skipped, whereas Bukkit also scans the listener's inherited public
        // methods.
        for (Method method : listener.getClass().getDeclaredMethods()) {
            EventHandler annotation = method.getAnnotation(EventHandler.class);
            if (annotation != null && method.getParameterCount() == 1) {
                method.setAccessible(true);
                handlers.add(new Handler(listener, method, annotation));
            }
        }
        handlers.sort(Comparator.comparing(handler -> handler.annotation.priority()));
    }

    @Override
    public void callEvent(Event event) {
        for (Handler handler : handlers) {
            if (handler.method.getParameterTypes()[0] != event.getClass()
                    || handler.annotation.ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled()) {
                continue;
            }
            try {
                handler.method.invoke(handler.listener, event);
            } catch (InvocationTargetException exc) {
                server.error(exc.getCause());
            } catch (IllegalAccessException exc) {
                server.error(exc);
            }
        }
    }
}
