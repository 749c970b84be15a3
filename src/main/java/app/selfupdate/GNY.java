/*
 * Its constructor takes an H10 and a _0AN and keeps neither; static A02 starts null.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GNY {
    public static GNY A02;

    public GNY(H10 h10, _0AN v0AN) {
    }
}
