/*
 * Subclass whose only addition is a static A00 that builds a new instance on every call.
 */
package app.selfupdate;

/** The HiddenStoriesStore that ServiceProvider builds under this name. */
public class FlO extends HiddenStoriesStore {
    public FlO(Injector injector) {
        super(injector);
    }

    public static FlO A00(Injector injector) {
        return new FlO(injector);
    }
}
