/*
 * Vertical drag reordering for RecyclerView rows, driven directly by touch events.
 * attachToRecyclerView has to run first so that the list and the touch hook exist. startDrag
 * records the held row when the callback allows vertical movement. From then on, onTouch takes
 * every event until the finger lifts and moves the row toward the row under the finger one
 * position at a time.
 */
package app.selfupdate;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Drags rows of a list up and down: a drag starts on {@link #startDrag} for a row the callback lets
 * move vertically; while the finger moves, each row between the dragged one and the row under the
 * finger is offered to the callback's onMove in turn, one step at a time, and lifting it ends the
 * drag.
 */
public final class ItemDragHelper implements View.OnTouchListener {
    private final ItemMoveCallback callback;
    private RecyclerView recyclerView;
    /**
     * Null when no drag is active; onTouch depends on this to decide whether to take events.
     */
    private RecyclerViewHolder dragged;

    public ItemDragHelper(ItemMoveCallback callback) {
        this.callback = callback;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void attachToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // setOnTouchListener replaces any touch listener the list had before.
        recyclerView.setOnTouchListener(this);
    }

    public void startDrag(RecyclerViewHolder viewHolder) {
        // Only the low byte of the flags is checked, and it is tested against the callback's UP
        // and DOWN bits.
        int dragFlags = this.callback.getMovementFlags(this.recyclerView, viewHolder) & 0xFF;
        // When vertical movement is not allowed, dragged keeps its previous value.
        if ((dragFlags & (ItemMoveCallback.UP | ItemMoveCallback.DOWN)) != 0) {
            this.dragged = viewHolder;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (this.dragged == null) {
            // Returning false while no drag is active leaves normal touch handling, such as
            // scrolling, to the list.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                View over = this.recyclerView.findChildViewUnder(event.getX(), event.getY());
                RecyclerViewHolder target = over == null ? null : (RecyclerViewHolder) this.recyclerView.getChildViewHolder(over);
                // A finger over empty space or between rows finds no target, and the row stays
                // where it is.
                if (target != null) {
                    moveToward(target.getAdapterPosition());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting the finger or cancelling the gesture ends the drag, so the next touches
                // go to the list again.
                this.dragged = null;
                return true;
            default:
                // Every other event is consumed during a drag so that the list does not scroll.
                return true;
        }
    }

    /**
     * Offers the dragged row each row between it and the target position in turn, one step at a
     * time; stops where the callback leaves the dragged row in place or the next row is not shown.
     */
    private void moveToward(int targetPosition) {
        int position = this.dragged.getAdapterPosition();
        // A position of -1 ends the loop. For example, a row at 2 with target 5 is offered row 3,
        // then 4, then 5, each step only after the previous move took effect.
        while (position != targetPosition && position >= 0) {
            int next = position < targetPosition ? position + 1 : position - 1;
            RecyclerViewHolder passed = (RecyclerViewHolder) this.recyclerView.findViewHolderForAdapterPosition(next);
            // Steps only to rows that currently have a view holder; an off-screen neighbour stops
            // the move.
            if (passed == null) {
                return;
            }
            this.callback.onMove(this.recyclerView, this.dragged, passed);
            // If the callback did not move the row, the loop would otherwise offer the same
            // neighbour forever, so it stops here.
            if (this.dragged.getAdapterPosition() == position) {
                return;
            }
            position = this.dragged.getAdapterPosition();
        }
    }
}
