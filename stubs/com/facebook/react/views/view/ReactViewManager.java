// Stands in for com.facebook.react.views.view.ReactViewManager: the manager of plain container views (React Native's).
package com.facebook.react.views.view;

import app.selfupdate.ContainerView;
import app.selfupdate.ScreenMetrics;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.ViewGroupManager;

/** The manager of plain container views. */
public class ReactViewManager extends ViewGroupManager {
    @Override
    public String getName() {
        return "RCTView";
    }

    /** hotspotUpdate: moves the touch feedback's centre to (x, y) in dp. */
    public static void A00(ContainerView view, ReadableArray args) {
        if (args == null || args.size() != 2) {
            // React Native throws JSApplicationIllegalArgumentException for a wrong argument
            // count, while this stub throws IllegalArgumentException.
            throw new IllegalArgumentException("Illegal number of arguments for 'hotspotUpdate' command");
        }
        float density = ScreenMetrics.displayMetrics.density;
        view.drawableHotspotChanged((float) args.getDouble(0) * density, (float) args.getDouble(1) * density);
    }

    /** setPressed: shows the view pressed or not. */
    public static void A01(ContainerView view, ReadableArray args) {
        if (args == null || args.size() != 1) {
            throw new IllegalArgumentException("Illegal number of arguments for 'setPressed' command");
        }
        view.setPressed(args.getBoolean(0));
    }
}
