/*
 * Builds its NavBarExperiments base from the Injector; A03 is a static slot filled from outside.
 */
package app.selfupdate;

/** The NavBarExperiments that ServiceProvider builds under this name. */
public class FKA extends NavBarExperiments {
    public static FKA A03;

    public FKA(Injector injector) {
        super(injector);
    }
}
