/*
 * A queued update that, when run, finds the view for its React tag and passes the computed
 * dimensions map to FBReactBottomSheetManager. It does this only when the view is a
 * BottomSheetView.
 */
package common;

import android.view.View;

import com.facebook.fbreact.views.fbbottomsheet.FBReactBottomSheetManager;

import java.util.Map;

/** Gives a bottom sheet's view the size its shadow node worked out. */
public final class HeightUpdate implements Runnable {
    private final ExtraUpdates updates;
    private final int reactTag;
    private final Map dimensions;

    public HeightUpdate(ExtraUpdates updates, int reactTag, Map dimensions) {
        this.updates = updates;
        this.reactTag = reactTag;
        this.dimensions = dimensions;
    }

    @Override
    public void run() {
        View view = updates.uiManager.resolveView(reactTag);
        // instanceof is false for null too, so a tag whose view is gone, or is of another type, is
        // skipped without error.
        if (view instanceof BottomSheetView) {
            FBReactBottomSheetManager.applyDimensions((BottomSheetView) view, dimensions);
        }
    }
}
