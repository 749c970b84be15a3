/*
 * The static A01 slot holds an IBj, null until assigned; instances keep nothing.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class IBj {
    public static IBj A01;

    public IBj(Injector injector) {
    }
}
