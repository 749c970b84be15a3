/*
 * Forwards its Injector to FetchDispatcher; static A08 can hold one FyQ and is null by default.
 */
package app.selfupdate;

/** The FetchDispatcher that ServiceProvider builds under this name. */
public class FyQ extends FetchDispatcher {
    public static FyQ A08;

    public FyQ(Injector injector) {
        super(injector);
    }
}
