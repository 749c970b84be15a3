/*
 * TrayBucketFilter subclass that passes its injector straight to the base constructor.
 */
package app.selfupdate;

/** The TrayBucketFilter that ServiceProvider builds under this name. */
public class FrB extends TrayBucketFilter {
    public FrB(Injector injector) {
        super(injector);
    }
}
