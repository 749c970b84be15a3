/*
 * Passes its Injector to the PendingStoryDbWriter constructor and adds nothing more.
 */
package app.selfupdate;

/** The PendingStoryDbWriter that ServiceProvider builds under this name. */
public class FKT extends PendingStoryDbWriter {
    public FKT(Injector injector) {
        super(injector);
    }
}
