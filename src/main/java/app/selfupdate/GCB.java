/*
 * Its constructor takes a GCE, an Executor, an F02, a GD3 and a GCP, and keeps none of them.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GCB {
    public GCB(GCE gCE, java.util.concurrent.Executor executor, F02 f02, GD3 gD3, GCP gCP) {
    }

    /** Read by ServiceProvider to initialise the class first. */
    public static final Object A05 = new Object();
}
