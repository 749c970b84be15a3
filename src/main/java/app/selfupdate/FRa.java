/*
 * Takes Resources when built, and stores nothing.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FRa {
    public FRa(android.content.res.Resources resources) {
    }
}
