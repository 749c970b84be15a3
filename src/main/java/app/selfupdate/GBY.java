/*
 * Built from an Injector and an Object, it keeps neither; static A02 starts null.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GBY {
    public static GBY A02;

    public GBY(Injector injector, Object object) {
    }
}
