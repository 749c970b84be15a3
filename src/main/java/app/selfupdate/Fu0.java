/*
 * Has no members beyond a constructor that ignores its injector.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fu0 {
    public Fu0(Injector injector) {
    }
}
