// Stands in for com.facebook.react.views.progressbar.ReactProgressBarViewManager: the manager of progress bars (React Native's).
package com.facebook.react.views.progressbar;

import app.selfupdate.PropertyDelegate;
import app.selfupdate.ReactPropDelegate;

import com.facebook.react.uimanager.BaseViewManager;

/** The manager of progress bars. */
public class ReactProgressBarViewManager extends BaseViewManager {
    /** The delegate that sets its props. */
    public final PropertyDelegate A00 = new ReactPropDelegate(this);

    @Override
    public String getName() {
        return "AndroidProgressBar";
    }
}
