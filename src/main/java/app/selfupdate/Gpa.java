/*
 * A StorageChecker whose parent constructor gets the Context that ContextProvider takes from the
 * injector.
 */
package app.selfupdate;

/** The StorageChecker that ServiceProvider builds under this name. */
public class Gpa extends StorageChecker {
    public Gpa(Injector injector) {
        super(ContextProvider.get(injector));
    }
}
