/*
 * Lays out the single child of a bottom sheet and reports its size back. When the child is added,
 * it gets the screen width and a maximum height of the screen less the status bar, and the sheet
 * clips overflow. After layout, a change in the child's height queues a HeightUpdate for this
 * node's tag, carrying the clamped height and the child's width. The available height and the
 * BottomSheetDimensionsImpl are both created lazily and cached in fields.
 */
package com.facebook.fbreact.views.fbbottomsheet;

import common.BottomSheetDimensionsImpl;
import common.ExtraUpdates;
import common.HeightUpdate;
import common.Overflow;
import common.WindowUtils;

import android.app.Activity;
import android.view.Window;

import com.facebook.react.uimanager.LayoutShadowNode;
import com.facebook.react.uimanager.ReactShadowNode;
import com.facebook.react.uimanager.ReactShadowNodeImpl;

import java.util.HashMap;
import java.util.Map;

/** LayoutShadowNode for FBReactBottomSheet. */
public class FBReactBottomSheetShadowNode extends LayoutShadowNode {

  /**
   * The value -1 means the available height has not been computed yet. The first call caches it,
   * so a later change in window size is not picked up.
   */
  private int maxHeight = -1;
  /**
   * Starts at 0, so a child whose height stays 0 never queues an update.
   */
  private int lastChildHeight;

  public BottomSheetDimensionsImpl dimensions;
  private int getAvailableHeight() {
    int statusBarHeight;
    int maxHeight = this.maxHeight;
    if (maxHeight < 0) {
      Activity activity = ((ReactShadowNodeImpl) this).BNh().getActivity();
      if (activity != null) {
        Window window = activity.getWindow();
        statusBarHeight = WindowUtils.getStatusBarHeight(window);
      } else {
        statusBarHeight = 0;
      }
      BottomSheetDimensionsImpl dimensions = this.dimensions;
      if (dimensions == null) {
        this.dimensions = dimensions = new BottomSheetDimensionsImpl(((ReactShadowNodeImpl) this).BNh());
      }
      maxHeight = dimensions.getHeight() - statusBarHeight;
      this.maxHeight = maxHeight;
    }

    return maxHeight;
  }

  @Override
  public final void A09(ReactShadowNodeImpl child, int index) {
    super.A09(child, index);
    int count = ((ReactShadowNodeImpl) this).Atv();
    // A count above one throws a RuntimeException, and this happens only after the superclass call
    // has already run.
    if (count > 1) {
      throw new RuntimeException("BottomSheet cannot have more than one child node");
    }

    BottomSheetDimensionsImpl dimensions = this.dimensions;
    if (dimensions == null) {
      this.dimensions = dimensions = new BottomSheetDimensionsImpl(((ReactShadowNodeImpl) this).BNh());
    }
    child.Cfj(dimensions.getWidth());
    float availableHeight = (float) this.getAvailableHeight();
    child.A02.setMaxHeight(availableHeight);
    super.A02.setOverflow(Overflow.HIDDEN);
    ((ReactShadowNodeImpl) this).Cfh(0.0f);
  }

  @Override
  public final void A0A(ExtraUpdates extraUpdates) {
    super.A0A(extraUpdates);
    int childCount = ((ReactShadowNodeImpl) this).Atv();
    if (childCount > 0) {
      ReactShadowNodeImpl child = ((ReactShadowNodeImpl) this).A05(0);
      int layoutHeight = child.BIw();
      if (this.lastChildHeight != layoutHeight) {
        this.lastChildHeight = layoutHeight;

        // The reported height is capped at the available height. With 1900 available, a child 2400
        // tall reports 1900, while a child 600 tall reports 600.
        int childHeight = this.getAvailableHeight();
        if (layoutHeight <= childHeight) {
          childHeight = layoutHeight;
        }

        Map dimensions = new HashMap<String, Integer>();
        dimensions.put("height", childHeight);
        dimensions.put("width", child.BIy());

        int reactTag = ((ReactShadowNodeImpl) this).BGu();

        HeightUpdate heightUpdate = new HeightUpdate(extraUpdates, reactTag, dimensions);
        // The update is only queued on extraUpdates.pending here; it is not applied at this point.
        extraUpdates.pending.add(heightUpdate);
      }
    }
  }

  @Override
  public final void AXz(ReactShadowNode child, int index) {
    // The generic add path is routed through A09, so the single-child rule and the sizing apply to
    // it as well.
    this.A09((ReactShadowNodeImpl) child, index);
  }
}
