/*
 * Stateless; A00 returns a new instance on every call.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class _0hm {
    public _0hm() {
    }

    public static _0hm A00() {
        return new _0hm();
    }
}
