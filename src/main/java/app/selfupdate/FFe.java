/*
 * Builds its ModuleFiles base from the Context that ContextProvider gets from the Injector.
 */
package app.selfupdate;

/** The ModuleFiles that ServiceProvider builds under this name. */
public class FFe extends ModuleFiles {
    public FFe(Injector injector) {
        super(ContextProvider.get(injector));
    }
}
