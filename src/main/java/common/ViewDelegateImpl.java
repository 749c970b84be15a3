/*
 * Passes the bottom sheet manager to ReactPropDelegate, whose setters do the work. The class adds
 * no behaviour beyond joining the two types.
 */
package common;

import app.selfupdate.ReactPropDelegate;

import com.facebook.fbreact.views.fbbottomsheet.FBReactBottomSheetManager;

/** Sets the bottom sheet's props through its manager's prop setters. */
public final class ViewDelegateImpl extends ReactPropDelegate implements ViewDelegate {
    public ViewDelegateImpl(FBReactBottomSheetManager manager) {
        super(manager);
    }
}
