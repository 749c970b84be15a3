/*
 * Starts a drag when a view-type-2 row is long-pressed, which is how drags begin because the drag
 * callback disables long-press dragging. It does nothing once onDestroyView has cleared the
 * adapter's fragment, and it always returns false, so the long click is not reported as consumed.
 */
package app.selfupdate;

import android.view.View;

public final class PinOrderLongClickListener implements View.OnLongClickListener {
    public final PinOrderAdapter adapter;
    public final RecyclerViewHolder viewHolder;

    public PinOrderLongClickListener(PinOrderAdapter adapter, RecyclerViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (((PinOrderItem) this.adapter.items.get(this.viewHolder.getAdapterPosition())).getViewType() != 2) {
            return false;
        }
        GroupsPinOrderFragment fragment = this.adapter.fragment;
        if (fragment == null) {
            return false;
        }
        fragment.itemAdapter.startDrag(this.viewHolder);
        return false;
    }
}
