/*
 * Exposes a mutable static A0B of its own type; the constructor takes a Context and any object and
 * keeps neither.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HVN {
    public static HVN A0B;

    public HVN(android.content.Context context, Object object) {
    }
}
