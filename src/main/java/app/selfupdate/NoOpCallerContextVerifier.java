/*
 * Validator that accepts every caller context silently; the constructor still resolves both
 * providers from the injector but keeps neither.
 */
package app.selfupdate;

public final class NoOpCallerContextVerifier implements CallerContextValidator {
    public NoOpCallerContextVerifier(Injector injector) {
        CrashReporterProvider.getInstance(injector);
        ExperimentProvider.getInstance(injector);
    }

    @Override
    public final void verify(Object callerContext, boolean flag) {
    }
}
