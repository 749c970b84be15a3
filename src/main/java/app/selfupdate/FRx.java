/*
 * Takes an Injector and an object and keeps neither; A04 is a static slot.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FRx {
    public static FRx A04;

    public FRx(Injector injector, Object object) {
    }
}
