/*
 * The gate is read with false as its default, so an unset gate gives ANDROID_SYSTEM.
 */
package app.selfupdate;

/** Which image resizer ServiceProvider hands out: native Spectrum when its gate is on, else the platform one. */
public class FLF {
    public static FLG A00(Injector injector) {
        return ((BooleanExperimentReader) FeatureFlagsProvider.A00(injector)).getBool(41034, false) ? FLG.NATIVE_SPECTRUM : FLG.ANDROID_SYSTEM;
    }
}
