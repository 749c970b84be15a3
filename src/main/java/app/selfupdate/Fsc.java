/*
 * Each A00 call makes a new instance, and each A02 call fetches the flags reader from the injector
 * and reads the boolean again; nothing is cached.
 */
package app.selfupdate;

/** Whether the stories tray fetches with the FsT pair: a feature flag. */
public class Fsc {
    private final Injector injector;

    public Fsc(Injector injector) {
        this.injector = injector;
    }

    public static Fsc A00(Injector injector) {
        return new Fsc(injector);
    }

    public boolean A02() {
        return ((BooleanExperimentReader) FeatureFlagsProvider.A00(injector)).getBool(1414, false);
    }
}
