// Stands in for com.facebook.react.views.modal.ReactModalHostManager: the manager of modal hosts (React Native's).
package com.facebook.react.views.modal;

import app.selfupdate.PropertyDelegate;
import app.selfupdate.ReactPropDelegate;

import com.facebook.react.uimanager.ViewGroupManager;

/** The manager of modal hosts. */
public class ReactModalHostManager extends ViewGroupManager {
    /** The delegate that sets its props. */
    public final PropertyDelegate A00 = new ReactPropDelegate(this);

    @Override
    public String getName() {
        return "RCTModalHostView";
    }
}
