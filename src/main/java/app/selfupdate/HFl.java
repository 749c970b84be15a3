/*
 * Exposes a mutable static A05 of its own type; the constructor accepts any object and keeps none
 * of it.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HFl {
    public static HFl A05;

    public HFl(Object object) {
    }
}
