/*
 * Wraps the provider from AppContextFactory and asks it for the viewer context on every get,
 * keeping none itself. getInstance builds a new wrapper on each call.
 */
package app.selfupdate;

import com.facebook.auth.viewercontext.ViewerContext;

/** Provides the viewer context in effect on the calling thread. */
public final class ViewerContextProvider {
    private final AppContextProvider contexts;

    private ViewerContextProvider(AppContextProvider contexts) {
        this.contexts = contexts;
    }

    public static ViewerContextProvider getInstance(Injector injector) {
        return new ViewerContextProvider(AppContextFactory.getInstance(injector));
    }

    public ViewerContext get() {
        return contexts.getViewerContext();
    }
}
