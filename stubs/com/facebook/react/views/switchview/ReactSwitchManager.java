// Stands in for com.facebook.react.views.switchview.ReactSwitchManager: the manager of switches (React Native's).
package com.facebook.react.views.switchview;

import app.selfupdate.PropertyDelegate;
import app.selfupdate.ReactPropDelegate;
import app.selfupdate.ViewEventDispatcher;

import android.widget.CompoundButton;

import com.facebook.react.uimanager.SimpleViewManager;

/** The manager of switches. */
public class ReactSwitchManager extends SimpleViewManager {
    /** Tells JS that the user turned a switch (event topChange, with its value). */
    public static final CompoundButton.OnCheckedChangeListener A01 =
        (button, isChecked) -> ViewEventDispatcher.dispatchValue(button, "topChange", isChecked);

    /** The delegate that sets its props. */
    public final PropertyDelegate A00 = new ReactPropDelegate(this);

    @Override
    public String getName() {
        return "AndroidSwitch";
    }
}
