/*
 * Forwards its Injector to LegacyRanker; static A01 can hold a GO5 and starts null.
 */
package app.selfupdate;

/** The LegacyRanker that ServiceProvider builds under this name. */
public class GO5 extends LegacyRanker {
    public static GO5 A01;

    public GO5(Injector injector) {
        super(injector);
    }
}
