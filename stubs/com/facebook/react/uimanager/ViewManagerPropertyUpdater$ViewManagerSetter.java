// Stands in for com.facebook.react.uimanager.ViewManagerPropertyUpdater.ViewManagerSetter: the generated prop setter of a view manager.
package com.facebook.react.uimanager;

import android.view.View;

import java.util.Map;

/** Sets one prop of a manager's view by name; generated per manager as Manager$$PropsSetter. */
public interface ViewManagerPropertyUpdater$ViewManagerSetter {
    /** setProperty. */
    void Ce9(ViewManager manager, View view, String name, Object value);

    /** getProperties: each prop's name and JS type. */
    void BGK(Map props);
}
