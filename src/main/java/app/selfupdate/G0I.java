/*
 * Forwards its Injector to BucketFetchPerfLogger; static A00 builds a fresh G0I on every call, so
 * no two calls share an instance.
 */
package app.selfupdate;

/** The BucketFetchPerfLogger that ServiceProvider builds under this name. */
public class G0I extends BucketFetchPerfLogger {
    public G0I(Injector injector) {
        super(injector);
    }

    public static G0I A00(Injector injector) {
        return new G0I(injector);
    }
}
