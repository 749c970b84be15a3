/*
 * Builds a new EventLogger on each call, sets the route, module and uri strings, and logs it at
 * once, keeping nothing.
 */
package app.selfupdate;

/** Logs each route opened on the Fabric renderer (service 8614), as event fabric_route. */
public final class FabricRouteLogger {
    public void record(String routeName, String moduleName, String uri) {
        new EventLogger("fabric_route").putString("route", routeName).putString("module", moduleName).putString("uri", uri).log();
    }
}
