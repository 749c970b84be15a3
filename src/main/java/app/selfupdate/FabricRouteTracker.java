/*
 * Keeps route names in a copy-on-write set, so repeated names collapse and readers may iterate
 * while others add. The module and uri arguments are ignored.
 */
package app.selfupdate;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** The routes opened on the Fabric renderer in this run (service 8615). */
public class FabricRouteTracker {
    public final Set<String> routes = new CopyOnWriteArraySet<>();

    public void record(String routeName, String moduleName, String uri) {
        routes.add(routeName);
    }
}
