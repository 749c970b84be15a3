// Stands in for com.facebook.react.views.checkbox.ReactCheckBoxManager: the manager of check boxes (React Native's).
package com.facebook.react.views.checkbox;

import app.selfupdate.CheckBoxView;
import app.selfupdate.ViewEventDispatcher;

import android.widget.CompoundButton;

import com.facebook.react.uimanager.SimpleViewManager;

/** The manager of check boxes. */
public class ReactCheckBoxManager extends SimpleViewManager {
    /** Tells JS that the user ticked or unticked a box (event topChange, with its value). */
    public static final CompoundButton.OnCheckedChangeListener A00 =
        (button, isChecked) -> ViewEventDispatcher.dispatchValue(button, "topChange", isChecked);

    @Override
    public String getName() {
        return "AndroidCheckBox";
    }

    /** Sets the box from JS without telling JS back. */
    public void setOn(CheckBoxView view, boolean on) {
        view.setOnCheckedChangeListener(null);
        view.setChecked(on);
        view.setOnCheckedChangeListener(A00);
    }
}
