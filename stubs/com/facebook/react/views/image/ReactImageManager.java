// Stands in for com.facebook.react.views.image.ReactImageManager: the manager of image views (React Native's).
package com.facebook.react.views.image;

import app.selfupdate.CallerContextFactory;
import app.selfupdate.ImageControllerBuilderSupplier;

import com.facebook.react.uimanager.SimpleViewManager;

/**
 * The manager of image views: the image controller supplier (made on first use), the listener
 * of every image load, and the caller context the loads are tagged with.
 */
public class ReactImageManager extends SimpleViewManager {
    /** The controller supplier, made from the shared image config on first use. */
    public ImageControllerBuilderSupplier A00;
    /** Told of every image load; null for none. */
    public final Object A01;
    /** Makes the caller context per view; null to use {@link #A03}. */
    public final CallerContextFactory A02;
    /** The caller context of every load when there is no factory. */
    public final Object A03;

    public ReactImageManager(Object globalLoadListener, CallerContextFactory callerContextFactory, Object callerContext) {
        this.A01 = globalLoadListener;
        this.A02 = callerContextFactory;
        this.A03 = callerContext;
    }

    @Override
    public String getName() {
        return "RCTImageView";
    }
}
