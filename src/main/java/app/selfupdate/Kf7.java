/*
 * Takes an injector when built but keeps nothing of it; it has no other members.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Kf7 {
    public Kf7(Injector injector) {
    }
}
