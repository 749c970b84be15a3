/*
 * Reads an upload failure into an ExceptionInterpretation and can swap in the stack trace as its
 * description. Construction only hands the injector and kind on to APAProvider.
 */
package com.facebook.inject;

import app.selfupdate.ExceptionInterpretation;
import app.selfupdate.Injector;

/**
 * An assisted provider (see {@link AssistedProvider}) of failure interpretations: what an upload
 * failure means for retrying it.
 */
public class APAProviderShapeNoArgs extends APAProvider {
    public APAProviderShapeNoArgs(Injector injector, int kind) {
        super(injector, kind);
    }

    /** The failure read by its causes; withStackTrace puts the trace in the description. */
    public ExceptionInterpretation interpretException(Throwable failure, boolean withStackTrace) {
        ExceptionInterpretation interpretation = ExceptionInterpretation.of(failure);
        if (!withStackTrace) {
            return interpretation;
        }
        // A new interpretation is built, not the old one changed. The network flag, retry flag and
        // status code are copied from the first reading, and only the description becomes the
        // trace.
        return new ExceptionInterpretation(interpretation.networkError, interpretation.mightRetry,
                interpretation.statusCode, android.util.Log.getStackTraceString(failure));
    }
}
