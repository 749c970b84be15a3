// Stands in for com.facebook.react.views.slider.ReactSliderManager: the manager of sliders (React Native's).
package com.facebook.react.views.slider;

import app.selfupdate.PropertyDelegate;
import app.selfupdate.ReactPropDelegate;
import app.selfupdate.ViewEventDispatcher;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.SeekBar;

import com.facebook.react.uimanager.SimpleViewManager;

/** The manager of sliders. */
public class ReactSliderManager extends SimpleViewManager {
    /** Announces a slider as adjustable. */
    public static final View.AccessibilityDelegate A01 = new View.AccessibilityDelegate() {
        @Override
        public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
            super.onInitializeAccessibilityNodeInfo(host, info);
            info.setClassName(SeekBar.class.getName());
        }
    };

    /** Tells JS the value the user slides to (topChange) and where the slide ends (topSlidingComplete). */
    public static final SeekBar.OnSeekBarChangeListener A02 = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // This sends the raw progress here and below, while React Native's slider converts it
            // to the slider's value range and also reports whether the user made the change.
            ViewEventDispatcher.dispatchValue(seekBar, "topChange", progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            ViewEventDispatcher.dispatchValue(seekBar, "topSlidingComplete", seekBar.getProgress());
        }
    };

    /** The delegate that sets its props. */
    public final PropertyDelegate A00 = new ReactPropDelegate(this);

    @Override
    public String getName() {
        return "RCTSlider";
    }
}
