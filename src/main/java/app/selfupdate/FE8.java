/*
 * Takes a provider and a scoped injector, and keeps neither of them.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FE8 {
    public FE8(InjectProvider injectProvider, ScopedInjector scopedInjector) {
    }
}
