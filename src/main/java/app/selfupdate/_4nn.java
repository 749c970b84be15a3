/*
 * A01 is a mutable static slot, null until assigned; the constructor stores nothing.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class _4nn {
    public static _4nn A01;

    public _4nn(Injector injector) {
    }
}
