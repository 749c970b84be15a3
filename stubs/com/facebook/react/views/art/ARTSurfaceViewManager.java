// Stands in for com.facebook.react.views.art.ARTSurfaceViewManager: the manager of ART drawing surfaces (React Native's).
package com.facebook.react.views.art;

import com.facebook.react.uimanager.BaseViewManager;
import com.facebook.yoga.YogaMeasureFunction;

/** The manager of ART drawing surfaces. */
public class ARTSurfaceViewManager extends BaseViewManager {
    /** A surface takes the whole space it is given: width and height packed into one long. */
    public static final YogaMeasureFunction A00 = (node, width, widthMode, height, heightMode) ->
        ((long) Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(height) & 0xFFFFFFFFL);

    @Override
    public String getName() {
        return "ARTSurfaceView";
    }
}
