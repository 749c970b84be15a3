/*
 * A StringsVersionProvider subclass that passes the injector up; its static factories build H4m
 * and H4n rather than H52, and return a new object on every call.
 */
package app.selfupdate;

/** The StringsVersionProvider that ServiceProvider builds under this name. */
public class H52 extends StringsVersionProvider {
    public H52(Injector injector) {
        super(injector);
    }

    public static H4m A00(Injector injector) {
        return new H4m(injector);
    }

    public static H4n A01(Injector injector) {
        return new H4n(injector);
    }
}
