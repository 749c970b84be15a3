/*
 * Its constructor keeps nothing; static A02 holds a GPL and starts null.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GPL {
    public static GPL A02;

    public GPL(Injector injector) {
    }
}
