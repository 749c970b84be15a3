/*
 * Constructed from an injector; the constructor reads nothing from it and stores no fields.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HGL {
    public HGL(Injector injector) {
    }
}
