/*
 * Accepts an injector without storing it, so every instance is the same.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Hy4 {
    public Hy4(Injector injector) {
    }
}
