/*
 * Same constructor shape as Ft1, also taking an Ft2; no argument is kept.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Ft3 {
    public Ft3(Injector injector, android.content.Context context, Ft2 ft2) {
    }
}
