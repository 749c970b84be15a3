/*
 * Takes an Injector and an Fa3 when built, and keeps neither.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FZz {
    public FZz(Injector injector, Fa3 fa3) {
    }
}
