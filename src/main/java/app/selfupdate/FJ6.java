/*
 * Passes its Injector to the PublishDataCoordinator constructor and adds nothing more.
 */
package app.selfupdate;

/** The PublishDataCoordinator that ServiceProvider builds under this name. */
public class FJ6 extends PublishDataCoordinator {
    public FJ6(Injector injector) {
        super(injector);
    }
}
