package app.selfupdate;

/** The StoryCacheQueue that ServiceProvider builds under this name. */
public class FQG extends StoryCacheQueue {
    public FQG(Injector injector) {
        super();
    }

    public static FQG A00(Injector injector) {
        return new FQG(injector);
    }
}
