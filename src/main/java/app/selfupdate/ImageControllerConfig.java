/*
 * Holds image loading settings in five final fields set once by the constructor, stored as given,
 * nulls included.
 */
package app.selfupdate;

import android.content.Context;

import java.util.Set;

/**
 * How image views load their images: the app context, the image pipeline and the factory of
 * load controllers, the listeners every load tells, and any extra settings.
 */
public final class ImageControllerConfig {
    public final Context context;
    public final Object pipelineProvider;
    public final Object controllerFactory;
    /**
     * The caller's set is kept by reference, not copied, so later changes to it show through here.
     */
    public final Set listeners;
    public final Object extraConfig;

    public ImageControllerConfig(Context context, Object pipelineProvider, Object controllerFactory, Set listeners, Object extraConfig) {
        this.context = context;
        this.pipelineProvider = pipelineProvider;
        this.controllerFactory = controllerFactory;
        this.listeners = listeners;
        this.extraConfig = extraConfig;
    }
}
