/*
 * Takes an injector but keeps nothing, so all instances are alike.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Dj6 {
    public Dj6(Injector injector) {
    }
}
