/*
 * Its constructor takes an Injector and an Android Context and keeps neither.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GIj {
    public GIj(Injector injector, android.content.Context context) {
    }
}
