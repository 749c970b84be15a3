/*
 * Exposes a static A07 of its own type; the constructor takes an injector, H6C and _0AQ and keeps
 * none.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HTv {
    public static HTv A07;

    public HTv(Injector injector, H6C h6C, _0AQ v0AQ) {
    }
}
