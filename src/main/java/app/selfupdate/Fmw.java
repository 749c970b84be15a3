/*
 * A constructor taking an injector and keeping nothing is its sole member.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fmw {
    public Fmw(Injector injector) {
    }
}
