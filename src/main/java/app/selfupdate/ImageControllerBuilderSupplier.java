/*
 * Holds the settings shared by image controller builders: context, pipeline provider, controller
 * factory and listeners are fixed at construction, while extraConfig is the one mutable field and
 * stays null until assigned.
 */
package app.selfupdate;

import android.content.Context;

import java.util.Set;

/** Supplies the builders of image load controllers, all made with the same pipeline settings. */
public final class ImageControllerBuilderSupplier {
    public final Context context;
    public final Object pipelineProvider;
    public final Object controllerFactory;
    public final Set listeners;
    public Object extraConfig;

    public ImageControllerBuilderSupplier(Context context, Object pipelineProvider, Object controllerFactory, Set listeners) {
        this.context = context;
        this.pipelineProvider = pipelineProvider;
        this.controllerFactory = controllerFactory;
        this.listeners = listeners;
    }
}
