/*
 * Holds one static field of its own type and declares no constructor.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HAY {
    public static HAY A00;
}
