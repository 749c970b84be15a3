/*
 * Builds its Clock4 base with no arguments; create is a factory that returns a new instance each
 * time.
 */
package app.selfupdate;

/** The Clock4 that ServiceProvider builds under this name. */
public class F9x extends Clock4 {
    public F9x(Injector injector) {
        super();
    }

    public static F9x create(Injector injector) {
        return new F9x(injector);
    }
}
