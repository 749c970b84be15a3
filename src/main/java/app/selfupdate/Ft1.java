/*
 * Takes an injector, a context and an Ft2, and keeps none of them.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Ft1 {
    public Ft1(Injector injector, android.content.Context context, Ft2 ft2) {
    }
}
