/*
 * Its constructor takes a GGq and keeps nothing; static A01 starts null.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GGp {
    public static GGp A01;

    public GGp(GGq gGq) {
    }
}
