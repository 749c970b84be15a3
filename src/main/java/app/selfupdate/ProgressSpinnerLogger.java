/*
 * Application-wide singleton that records progress spinner durations and display counts through a
 * counter logger, which it resolves on each call from its ScopeState.
 */
package app.selfupdate;

import javax.inject.Singleton;

@Singleton
public final class ProgressSpinnerLogger {
    private static volatile ProgressSpinnerLogger instance;
    public ScopeState injectionHelper;

    private ProgressSpinnerLogger(Injector injector) {
        this.injectionHelper = new ScopeState(4, injector);
    }

    public static final ProgressSpinnerLogger getInstance(Injector injector) {
        // Double-checked creation on the volatile field. The instance is built with the
        // application injector instead of the caller's, and the pool is released even if
        // construction throws.
        if (instance == null) {
            synchronized (ProgressSpinnerLogger.class) {
                ScopeContextPool scopeContextPool = ScopeContextPool.obtain(instance, injector);
                if (scopeContextPool != null) {
                    try {
                        instance = new ProgressSpinnerLogger(injector.getApplicationInjector());
                    } finally {
                        scopeContextPool.release();
                    }
                }
            }
        }
        return instance;
    }

    public final void logSpinnerTime(long spinnerTime) {
        // Zero or negative durations are dropped, which includes a clock that moved backwards.
        if (spinnerTime > 0) {
            ((CounterLogger) ServiceLocator.get(2, 33825, this.injectionHelper)).increment("progress_spinner_time", spinnerTime);
        }
    }

    public final void logSpinnerDisplay(boolean isModal) {
        ((CounterLogger) ServiceLocator.get(2, 33825, this.injectionHelper)).increment(isModal ? "progress_spinner_modal" : "progress_spinner_non_modal", 1L);
    }
}
