/*
 * Has a static field of its own type and is built from the injector, the Context and a _3ty.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HDR {
    public static HDR A06;

    public HDR(Injector injector, android.content.Context context, _3ty v3ty) {
    }
}
