/*
 * Its constructor keeps nothing; static A0B holds a GGz and starts null.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GGz {
    public static GGz A0B;

    public GGz(Injector injector) {
    }
}
