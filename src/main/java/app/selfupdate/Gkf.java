/*
 * Holds nothing but a static field typed as the class itself.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Gkf {
    public static Gkf A00;
}
