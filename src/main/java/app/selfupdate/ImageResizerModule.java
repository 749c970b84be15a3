/*
 * Picks the image resizer type. It returns the native Spectrum type only when the gatekeeper
 * checked below is enabled and the native library reports itself available; otherwise it returns
 * the Java resizer.
 */
package app.selfupdate;

import com.facebook.bitmaps.SpectrumImageResizer;
import com.facebook.inject.InjectorModule;

@InjectorModule
public final class ImageResizerModule extends AbstractInjectorModule {
    public static final ImageResizerType provideResizer(Injector injector) {
        InjectProvider injectProvider = ModuleBindingProvider.of(41040, injector);
        GatekeeperStore gatekeeperStore = ExperimentProvider.getInstance(injector);
        ErrorReporter2 errorReporter = CrashReporterProvider.getInstance(injector);
        if (gatekeeperStore.isEnabled(2306126498530069097L)) {
            // The provider is asked for the resizer only inside the gate. An unavailable library
            // is reported before falling back to Java.
            if (((SpectrumImageResizer) injectProvider.get()).spectrum.isAvailable()) {
                return ImageResizerType.NATIVE_SPECTRUM;
            }
            String category = "SpectrumImageResizer";
            errorReporter.report(category, "Failed to load native library");
            return ImageResizerType.JAVA_RESIZER;
        }
        return ImageResizerType.JAVA_RESIZER;
    }
}
