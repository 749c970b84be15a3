// Stands in for com.facebook.react.views.picker.ReactDialogPickerManager: the manager of dialog pickers (React Native's).
package com.facebook.react.views.picker;

/** The manager of pickers that open as a dialog. */
public class ReactDialogPickerManager extends ReactPickerManager {
    @Override
    public String getName() {
        return "AndroidDialogPicker";
    }
}
