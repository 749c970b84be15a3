/*
 * Exposes a static A01 of its own type; the constructor takes a Context, HHG, Dj6 and HGX and
 * stores none.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HGm {
    public static HGm A01;

    public HGm(android.content.Context context, HHG hHG, Dj6 dj6, HGX hGX) {
    }
}
