/*
 * Its static final marker object is created once, when the class is first initialised, and is
 * shared by every instance.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Gz8 {
    public Gz8(Injector injector, GzY gzY, GzV gzV, android.content.Context context) {
    }

    /** Read by ServiceProvider to initialise the class first. */
    public static final Object A01 = new Object();
}
