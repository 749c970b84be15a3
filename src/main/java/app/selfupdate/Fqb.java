/*
 * No state; the single constructor accepts an injector and keeps none of it.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fqb {
    public Fqb(Injector injector) {
    }
}
