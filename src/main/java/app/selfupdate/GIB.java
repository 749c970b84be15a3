/*
 * Ignores its Injector and calls the no-argument PublishPostParamsMapper constructor; static A00
 * makes a new GIB on each call.
 */
package app.selfupdate;

/** The PublishPostParamsMapper that ServiceProvider builds under this name. */
public class GIB extends PublishPostParamsMapper {
    public GIB(Injector injector) {
        super();
    }

    public static GIB A00(Injector injector) {
        return new GIB(injector);
    }
}
