/*
 * Soft-reports caller contexts that are missing or lack a chain, without throwing, and only while
 * a gatekeeper flag is on. The gatekeeper is checked first, so when it is off the argument is
 * never inspected; the prefetch flag is unused in either case.
 */
package app.selfupdate;

import com.facebook.common.callercontext.CallerContext;

public final class CallerContextVerifier implements CallerContextValidator {
    private final ErrorReporter2 logger;
    private final ExperimentGate gatekeeper;

    public CallerContextVerifier(Injector injector) {
        this.logger = CrashReporterProvider.getInstance(injector);
        this.gatekeeper = ExperimentProvider.getInstance(injector);
    }

    @Override
    public final void verify(Object callerContext, boolean prefetch) {
        if (((GatekeeperStore) this.gatekeeper).getBoolean(282424168023425L)) {
            if (!(callerContext instanceof CallerContext)) {
                this.logger.softReport("FbCallerContextVerifier", "CallerContext callerContext should be supplied");
            } else if (((CallerContext) callerContext).A00 == null) {
                this.logger.softReport("FbCallerContextVerifier", "CallerContext must have a ContextChain set: " + callerContext);
            }
        }
    }
}
