/*
 * Measures like a RecyclerView, then overrides the result with the spec sizes when A0U is set and
 * the height spec is not UNSPECIFIED.
 */
package app.selfupdate;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The app's list view. With A0U (fixed size) set, the list takes the size its parent offers rather
 * than the size of its rows, so row changes do not resize it.
 */
public class AppRecyclerView extends RecyclerView {
    public boolean A0U;

    public AppRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // Only the height mode is checked, and the width is taken from its spec whatever that
        // spec's mode is. An UNSPECIFIED height offers no size to take, so super's measurement
        // stands. With AT_MOST 800, the list reports 800 even if its rows need 300.
        if (this.A0U && MeasureSpec.getMode(heightSpec) != MeasureSpec.UNSPECIFIED) {
            setMeasuredDimension(MeasureSpec.getSize(widthSpec), MeasureSpec.getSize(heightSpec));
        }
    }
}
