/*
 * Its constructor receives an Injector and keeps nothing, and the class declares no fields or
 * methods.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fxa {
    public Fxa(Injector injector) {
    }
}
