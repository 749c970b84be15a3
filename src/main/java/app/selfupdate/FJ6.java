package app.selfupdate;

/** The StoryChecker that ServiceProvider builds under this name. */
public class FJ6 extends StoryChecker {
    public FJ6(Injector injector) {
        super(injector);
    }
}
