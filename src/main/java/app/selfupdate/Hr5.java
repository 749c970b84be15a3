/*
 * Passes the injector and the fixed id 25397 to the APAProviderShapeNoArgs constructor.
 */
package app.selfupdate;

/** The APAProviderShapeNoArgs that ServiceProvider builds under this name. */
public class Hr5 extends com.facebook.inject.APAProviderShapeNoArgs {
    public Hr5(Injector injector) {
        super(injector, 25397);
    }
}
