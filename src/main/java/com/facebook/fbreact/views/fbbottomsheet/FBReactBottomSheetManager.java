/*
 * Manages the FBReactBottomSheetView component. It maps the allowReactiveDimming and
 * disableDragging props onto BottomSheetView fields, and its lifecycle overrides start or
 * initialize the sheet and later release it. computeDimensions and applyDimensions work as a pair.
 * The first clamps a requested size to the screen less the status bar and packs it into a
 * height/width map. The second reads such a map back and writes it to the view and its
 * DimensionsState, refreshing only when the size changed.
 */
package com.facebook.fbreact.views.fbbottomsheet;

import common.BottomSheetAnimator;
import common.BottomSheetDimensions;
import common.BottomSheetDimensionsImpl;
import common.BottomSheetView;
import common.DimensionsState;
import common.ReactInstanceContext;
import common.ThemedReactInstanceContext;
import common.ViewDelegate;
import common.ViewDelegateImpl;
import common.WindowUtils;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.HashMap;
import java.util.Map;

/** View manager for the FBReactBottomSheetView component. */
@ReactModule(name = "FBReactBottomSheetView")
public class FBReactBottomSheetManager extends ViewGroupManager {

  public final ViewDelegate viewDelegate = new ViewDelegateImpl(this);

  /**
   * Height is capped at the screen height less the status bar, and width at the screen width. For
   * example, on a screen 2000 tall with a 100 status bar, a requested height of 2500 becomes 1900,
   * while 800 stays 800.
   */
  public static Object computeDimensions(BottomSheetView view, int width, int height) {
    ReactInstanceContext context = (ThemedReactInstanceContext) view.getContext();

    int statusBarHeight;
    // Without an activity there is no window to measure, so nothing is subtracted for the status
    // bar.
    Activity activity = context.getActivity();
    if (activity != null) {
      Window window = activity.getWindow();
      statusBarHeight = WindowUtils.getStatusBarHeight(window);
    } else {
      statusBarHeight = 0;
    }

    BottomSheetDimensions dimensions = new BottomSheetDimensionsImpl(context);
    int maxHeight = dimensions.getHeight() - statusBarHeight;

    height = Math.min(height, maxHeight);
    width = Math.min(width, dimensions.getWidth());

    Map dimensionsMap = new HashMap<String, Integer>();
    dimensionsMap.put("height", height);
    dimensionsMap.put("width", width);
    return dimensionsMap;
  }

  public static final void applyDimensions(BottomSheetView view, Object dimensions) {
    // Any value that is not a map is ignored. A map is expected to hold Integer values under both
    // keys, as computeDimensions produces, and a missing key fails when it is unboxed.
    if (!(dimensions instanceof Map)) {
      return;
    }

    Map dimensionsMap = (Map) dimensions;
    int newHeight = (Integer) dimensionsMap.get("height");
    int newWidth = (Integer) dimensionsMap.get("width");
    // When both values match the view's current size, the method returns early and no refresh
    // happens.
    if (newHeight == view.height && newWidth == view.width) {
      return;
    }

    view.height = newHeight;
    view.width = newWidth;

    // The DimensionsState receives the same width and height just written to the view, so both
    // agree before the refresh.
    DimensionsState dimensionsState = view.dimensionsState;
    newWidth = (Integer) dimensionsMap.get("width");
    newHeight = view.height;
    dimensionsState.width = newWidth;
    dimensionsState.height = newHeight;

    BottomSheetView.refreshDimensions(view);
  }

  @Override
  public final String getName() {
    return "FBReactBottomSheetView";
  }

  @Override
  public final void A0U(View view) {
    BottomSheetView bottomSheetView = (BottomSheetView) view;
    super.A0U(bottomSheetView);

    // An existing animator is restarted; a view without one is set up from scratch instead.
    BottomSheetAnimator animator = bottomSheetView.animator;
    if (animator != null) {
      animator.start();
    } else {
      BottomSheetView.initialize(bottomSheetView);
    }
  }

  @Override
  public final void A0V(View view) {
    BottomSheetView bottomSheetView = (BottomSheetView) view;
    super.A0V(bottomSheetView);

    bottomSheetView.release();
  }

  @ReactProp(name = "allowReactiveDimming")
  public void setAllowReactiveDimming(BottomSheetView view, boolean allowReactiveDimming) {
    // Each prop change invalidates the view so it redraws with the new flag.
    view.allowReactiveDimming = allowReactiveDimming;
    view.invalidate();
  }

  @ReactProp(name = "allowReactiveDimming")
  public void setAllowReactiveDimming(View view, boolean allowReactiveDimming) {
    // The View overloads only cast and delegate, so a view of any other type throws a
    // ClassCastException.
    setAllowReactiveDimming((BottomSheetView) view, allowReactiveDimming);
  }

  @ReactProp(name = "disableDragging")
  public void setDisableDragging(BottomSheetView view, boolean disableDragging) {
    view.disableDragging = disableDragging;
    view.invalidate();
  }

  @ReactProp(name = "disableDragging")
  public void setDisableDragging(View view, boolean disableDragging) {
    setDisableDragging((BottomSheetView) view, disableDragging);
  }
}
