/*
 * ServiceProvider builds this from an Injector; the class declares no fields.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Gpl {
    public Gpl(Injector injector) {
    }
}
