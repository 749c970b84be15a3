/*
 * Carries no state; has a static field of its own type and a SetProvider constructor.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GS1 {
    public static GS1 A05;

    public GS1(SetProvider setProvider) {
    }
}
