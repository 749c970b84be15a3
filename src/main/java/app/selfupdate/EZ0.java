/*
 * The constructor takes a Context and keeps nothing from it.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class EZ0 {
    public EZ0(android.content.Context context) {
    }
}
