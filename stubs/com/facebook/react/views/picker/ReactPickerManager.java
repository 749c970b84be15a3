// Stands in for com.facebook.react.views.picker.ReactPickerManager: base of the picker managers (React Native's).
package com.facebook.react.views.picker;

import app.selfupdate.PropertyDelegate;
import app.selfupdate.ReactPropDelegate;

import com.facebook.react.uimanager.SimpleViewManager;

/** Base of the managers of pickers. */
public abstract class ReactPickerManager extends SimpleViewManager {
    /** The delegate that sets its props. */
    public final PropertyDelegate A00 = new ReactPropDelegate(this);
}
