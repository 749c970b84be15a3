/*
 * Decides how pin-order rows move when dragged, and keeps the adapter rows, the fragment's
 * orderState and the saved order in step. Drags start only from PinOrderLongClickListener, because
 * long-press dragging and swiping are both off here. Each accepted move swaps the adapter rows,
 * swaps the matching pinned entries, then sends the new order of group ids to the order service.
 */
package app.selfupdate;

import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class PinOrderDragCallback extends ItemMoveCallback {
    private final PinOrderAdapter adapter;

    public PinOrderDragCallback(PinOrderAdapter adapter) {
        this.adapter = adapter;
    }

    public final boolean isLongPressDragEnabled() {
        return false;
    }

    public final boolean isItemViewSwipeEnabled() {
        return false;
    }

    public final int getMovementFlags(RecyclerView recyclerView, RecyclerViewHolder viewHolder) {
        // Every row gets the same flags; rows that may not move are refused in onMove instead.
        return ItemMoveCallback.makeMovementFlags(3, 48);
    }

    public final boolean onMove(RecyclerView recyclerView, RecyclerViewHolder viewHolder, RecyclerViewHolder target) {
        PinOrderAdapter pinOrderAdapter = this.adapter;
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        int viewType = ((PinOrderItem) pinOrderAdapter.items.get(toPosition)).getViewType();
        // Only a target of view type 2 accepts a move. For any other target a toast is shown at
        // most once per 5000 ms, and true is returned with no list changed. For example, toasts at
        // 1000 ms, silence at 4000 and a new toast at 7000.
        if (viewType != 2) {
            if (pinOrderAdapter.clock.now() - pinOrderAdapter.lastToastTime > 5000L) {
                pinOrderAdapter.showingToast = false;
            }
            if (!pinOrderAdapter.showingToast) {
                PinOrderAdapter.showToast(pinOrderAdapter, 2131894094);
                pinOrderAdapter.showingToast = true;
                pinOrderAdapter.lastToastTime = pinOrderAdapter.clock.now();
            }
            return true;
        }
        // The adapter list and the view move first. orderState holds immutable lists, so a swapped
        // copy replaces it.
        Collections.swap(pinOrderAdapter.items, fromPosition, toPosition);
        pinOrderAdapter.notifyItemMoved(fromPosition, toPosition);
        GroupsPinOrderFragment fragment = pinOrderAdapter.fragmentHolder.fragment;
        // Adapter positions are offset by the header rows; for example, dragging row 2 onto row 3
        // swaps pinnedItems entries 0 and 1.
        ArrayList pinnedItems = new ArrayList(fragment.orderState.pinnedItems);
        // The first two rows are headers.
        Collections.swap(pinnedItems, fromPosition - 2, toPosition - 2);
        fragment.orderState = new PinOrderState(fragment.orderState.sections, ImmutableList.copyOf(pinnedItems), fragment.orderState.unpinnedItems, fragment.orderState.orderKey);
        // Collects a string field of each view-type-2 row's group in display order, stopping at
        // the first view-type-4 row. The order is saved only if at least one id was found, and
        // PinOrderSaveCallback handles the result on the adapter's executor.
        ArrayList groupIds = new ArrayList();
        Iterator it = pinOrderAdapter.items.iterator();
        while (true) {
            if (it.hasNext()) {
                PinOrderItem item = (PinOrderItem) it.next();
                if (item.getViewType() == 2) {
                    groupIds.add(((PinOrderGroupItem) item).group.getStringField(242));
                }
                if (item.getViewType() == 4) {
                    break;
                }
            } else {
                break;
            }
        }
        if (!groupIds.isEmpty()) {
            FutureCallbacks.addCallback(pinOrderAdapter.orderService.updateOrder(groupIds), new PinOrderSaveCallback(pinOrderAdapter), pinOrderAdapter.executor);
        }
        return true;
    }

    public final void onSwiped(RecyclerViewHolder viewHolder, int i) {
    }
}
