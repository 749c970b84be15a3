/*
 * Has just a constructor that accepts an injector and keeps none of it.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fmv {
    public Fmv(Injector injector) {
    }
}
