/*
 * An immutable holder of three per-viewer objects, set once through the constructor and read as
 * public fields; it builds nothing itself.
 */
package app.selfupdate;

import com.facebook.auth.viewercontext.ViewerContext;

/**
 * What a viewer's scoped injector hands out to build objects for that viewer: its login check,
 * viewer context and error reporter.
 */
public final class ViewerFactory implements Factory {
    public final LoginStateChecker loginStateChecker;
    public final ViewerContext viewerContext;
    public final ErrorReporter2 errorReporter;

    public ViewerFactory(LoginStateChecker loginStateChecker, ViewerContext viewerContext, ErrorReporter2 errorReporter) {
        this.loginStateChecker = loginStateChecker;
        this.viewerContext = viewerContext;
        this.errorReporter = errorReporter;
    }
}
