/*
 * Passes its injector to ViewWindowManager and adds no members of its own.
 */
package app.selfupdate;

/** The ViewWindowManager that ServiceProvider builds under this name. */
public class FsX extends ViewWindowManager {
    public FsX(Injector injector) {
        super(injector);
    }
}
