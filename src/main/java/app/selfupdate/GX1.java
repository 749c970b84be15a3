/*
 * Holds nothing but a static field typed as the class itself.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GX1 {
    public static GX1 A0D;
}
