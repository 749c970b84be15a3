/*
 * Passes the Context that ContextProvider resolves from the Injector to FrameIntervalProvider;
 * static A00 builds a new GO4 on every call.
 */
package app.selfupdate;

/** The FrameIntervalProvider that ServiceProvider builds under this name. */
public class GO4 extends FrameIntervalProvider {
    public GO4(Injector injector) {
        super(ContextProvider.get(injector));
    }

    public static GO4 A00(Injector injector) {
        return new GO4(injector);
    }
}
