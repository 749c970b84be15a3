/*
 * Takes an injector and a _5FA and keeps neither, so instances hold no state.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class IH7 {
    public IH7(Injector injector, _5FA v5FA) {
    }
}
