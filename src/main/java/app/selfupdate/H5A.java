/*
 * Built from a single H4n handed in by its caller.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H5A {
    public H5A(H4n h4n) {
    }
}
