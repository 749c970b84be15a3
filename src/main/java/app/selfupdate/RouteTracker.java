/*
 * Adds to EventHub a volatile route name, so a write on one thread is seen by readers on others,
 * and a copy-on-write set, so loggers can be added while others iterate.
 */
package app.selfupdate;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The React screens open (services 41207, 41208): the route last opened, the perf loggers of the
 * open screens, and the runtime's performance events.
 */
public class RouteTracker extends EventHub {
    public volatile String routeName;
    public final Set<DebugSettings> perfLoggers = new CopyOnWriteArraySet<>();
}
