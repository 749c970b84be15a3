/*
 * Has a static field of its own type and is assembled from the injector, H6C, H6F and a data
 * connection manager.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H6D {
    public static H6D A09;

    public H6D(Injector injector, H6C h6C, H6F h6F, com.facebook.common.connectionstatus.FbDataConnectionManager fbDataConnectionManager) {
    }
}
