/*
 * A06 is one shared instance, created when the class is loaded.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class _1BZ {
    public static final _1BZ A06 = new _1BZ();
}
