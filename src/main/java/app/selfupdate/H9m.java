/*
 * Has a static field of its own type and is built from the injector, the Context, a DtQ and an
 * HAY.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H9m {
    public static H9m A01;

    public H9m(Injector injector, android.content.Context context, DtQ dtQ, HAY hAY) {
    }
}
