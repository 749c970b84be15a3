/*
 * No members beyond a constructor that takes an injector and keeps nothing.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FmF {
    public FmF(Injector injector) {
    }
}
