/*
 * The Resources passed to the constructor are not kept; the class has no state.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class _7bj {
    public _7bj(android.content.res.Resources resources) {
    }
}
