/*
 * Holds one static field of its own type and declares no constructor.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H1I {
    public static H1I A02;
}
