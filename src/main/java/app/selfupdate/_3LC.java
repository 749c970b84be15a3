/*
 * Its constructor accepts an injector and stores nothing from it.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class _3LC {
    public _3LC(Injector injector) {
    }
}
