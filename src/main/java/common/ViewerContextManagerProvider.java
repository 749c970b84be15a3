/*
 * Creates one manager eagerly in a static field and returns it for every injector passed in. All
 * callers therefore share one user id.
 */
package common;

import app.selfupdate.Injector;

/**
 * The app's one viewer context manager.
 */
public final class ViewerContextManagerProvider {
    private static final ViewerContextManager INSTANCE = new ViewerContextManager();

    private ViewerContextManagerProvider() {
    }

    public static ViewerContextManager get(Injector injector) {
        return INSTANCE;
    }
}
