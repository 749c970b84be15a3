/*
 * The config is built in the static initializer when the class is first used, so
 * ServiceLocator.current() must already work at that point. If it throws, the class fails to
 * initialize and every later use fails too. The field is not final, so an assignment can replace
 * it.
 */
package app.selfupdate;

import java.util.Collections;

/**
 * The image config of the app's native image views: the application's context, with no extra
 * pipeline, listeners or settings. Made when first read, after the application has started.
 */
public final class ImageConfigHolder {
    public static ImageControllerConfig config = new ImageControllerConfig(
        ContextProvider.get(ServiceLocator.current()).getApplicationContext(), null, null, Collections.emptySet(), null);

    private ImageConfigHolder() {
    }
}
