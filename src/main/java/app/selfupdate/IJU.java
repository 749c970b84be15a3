/*
 * Takes an injector and an Android Context and keeps neither of them.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class IJU {
    public IJU(Injector injector, android.content.Context context) {
    }
}
