/*
 * Builds its OptimisticStoryCache base from the Injector; A00 is a factory that always returns a
 * new instance.
 */
package app.selfupdate;

/** The OptimisticStoryCache that ServiceProvider builds under this name. */
public class FQG extends OptimisticStoryCache {
    public FQG(Injector injector) {
        super(injector);
    }

    public static FQG A00(Injector injector) {
        return new FQG(injector);
    }
}
