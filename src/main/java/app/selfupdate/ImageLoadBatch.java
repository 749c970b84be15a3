/*
 * Holds what DelightsImagesLoader needs to finish one item after its images load: the launcher,
 * the key-to-URL map, the item, the URL count, and the views passed on to showItem.
 */
package app.selfupdate;

import android.view.View;

import java.util.Map;

public final class ImageLoadBatch {
    public final int mCount;
    public final FloatingItem mItem;
    public final DelightsMLEFloatingLauncher mLauncher;
    public final IconView mContainerItem;
    public final View mView;
    public final Map<String, String> mUrlsByKey;

    public ImageLoadBatch(DelightsMLEFloatingLauncher delightsMLEFloatingLauncher, Map<String, String> map, FloatingItem floatingItem, int i, View view, IconView iconView) {
        this.mLauncher = delightsMLEFloatingLauncher;
        this.mUrlsByKey = map;
        this.mItem = floatingItem;
        this.mCount = i;
        this.mView = view;
        this.mContainerItem = iconView;
    }
}
