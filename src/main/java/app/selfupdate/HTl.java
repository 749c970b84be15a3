/*
 * Exposes a mutable static A01 of its own type; the constructor takes a SetProvider and stores
 * nothing.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HTl {
    public static HTl A01;

    public HTl(SetProvider setProvider) {
    }
}
