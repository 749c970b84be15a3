// Stands in for com.facebook.react.views.picker.ReactDropdownPickerManager: the manager of dropdown pickers (React Native's).
package com.facebook.react.views.picker;

/** The manager of pickers that open as a dropdown. */
public class ReactDropdownPickerManager extends ReactPickerManager {
    @Override
    public String getName() {
        return "AndroidDropdownPicker";
    }
}
