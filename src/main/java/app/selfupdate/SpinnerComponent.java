/*
 * Describes a dropdown spinner view for a component framework. It creates a Spinner, binds
 * adapter, selection, listener and focus on mount, clears the listener on unmount, and compares
 * two instances by those props so an unchanged one can be detected.
 */
package app.selfupdate;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

public final class SpinnerComponent extends PlayerParams {
    @com.facebook.litho.annotations.Comparable(type = 3)
    public int selectedPosition;
    @com.facebook.litho.annotations.Comparable(type = 13)
    public ArrayAdapter adapter;
    @com.facebook.litho.annotations.Comparable(type = 13)
    public AdapterView.OnItemSelectedListener itemSelectedListener;
    @com.facebook.litho.annotations.Comparable(type = 3)
    public boolean shouldRequestFocus;

    public SpinnerComponent() {
        super("FbSpinner");
    }

    public final boolean isEqualTo(Object obj) {
        return isEquivalentTo((PlayerParams) obj);
    }

    public final boolean canPreallocate() {
        return false;
    }

    public final int getComponentTypeId() {
        return 3;
    }

    public final Integer getMountType() {
        return AbrState.VIEW;
    }

    public final Object createView(Context androidContext) {
        // Mode 1 is Spinner.MODE_DROPDOWN, so choices show as a dropdown rather than a dialog.
        Spinner spinner = new Spinner(androidContext, 1);
        spinner.setBackgroundResource(2132213784);
        return spinner;
    }

    public final void mountView(AndroidComponentContext c, Object view) {
        Spinner spinner = (Spinner) view;
        ArrayAdapter __adapter = this.adapter;
        int __selectedPosition = this.selectedPosition;
        AdapterView.OnItemSelectedListener listener = this.itemSelectedListener;
        boolean __shouldRequestFocus = this.shouldRequestFocus;
        spinner.setAdapter(__adapter);
        // The second argument animates the move to the selected position.
        spinner.setSelection(__selectedPosition, true);
        // A null listener leaves the view's current listener in place; unmountView resets it to
        // null, so a reused view does not keep an old one.
        if (listener != null) {
            spinner.setOnItemSelectedListener(listener);
        }
        if (__shouldRequestFocus) {
            ViewFocusHelper.requestFocus(spinner, 0);
        }
    }

    public final void unmountView(AndroidComponentContext c, Object v) {
        ((Spinner) v).setOnItemSelectedListener(null);
    }

    @Override
    public final boolean isEquivalentTo(PlayerParams cmp) {
        if (this == cmp) {
            return true;
        }
        if (cmp == null || getClass() != cmp.getClass()) {
            return false;
        }
        SpinnerComponent spinnerComponent = (SpinnerComponent) cmp;
        // Matching ids count as equivalent without comparing any prop.
        if (super.id == spinnerComponent.id) {
            return true;
        }
        // Props are compared as follows: adapter and listener by equals (both null also match),
        // then focus flag and position by value. For example, the same adapter with position 2
        // against 3 gives false.
        ArrayAdapter arrayAdapter = this.adapter;
        if (arrayAdapter != null) {
            if (!arrayAdapter.equals(spinnerComponent.adapter)) {
                return false;
            }
        } else if (spinnerComponent.adapter != null) {
            return false;
        }
        if (this.shouldRequestFocus != spinnerComponent.shouldRequestFocus || this.selectedPosition != spinnerComponent.selectedPosition) {
            return false;
        }
        AdapterView.OnItemSelectedListener listener = this.itemSelectedListener;
        AdapterView.OnItemSelectedListener otherListener = spinnerComponent.itemSelectedListener;
        if (listener != null) {
            return listener.equals(otherListener);
        }
        if (otherListener != null) {
            return false;
        }
        return true;
    }
}
