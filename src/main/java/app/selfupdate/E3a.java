/*
 * Holds one shared PrefKey, created once when the class loads.
 */
package app.selfupdate;

/** The preference key ServiceProvider's case 485 reads. */
public class E3a {
    public static final PrefKey A00 = new PrefKey("e3a");
}
