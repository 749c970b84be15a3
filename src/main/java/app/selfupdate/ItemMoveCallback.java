/*
 * Gives the drag rules that ItemDragHelper asks of a list. Subclasses say for each row which
 * directions it may be dragged or swiped in, packed by makeMovementFlags, and onMove decides
 * whether a drag over another row moves it.
 */
package app.selfupdate;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Says how the rows of a list may be dragged ({@link ItemDragHelper} asks it): the movement flags
 * of a row, and what a drag over another row does.
 */
public abstract class ItemMoveCallback {
    public static final int UP = 1;
    public static final int DOWN = 2;

    /** Drag directions in the low byte, swipe directions in the next. */
    public static int makeMovementFlags(int dragFlags, int swipeFlags) {
        // UP and DOWN combine by OR, so dragging both ways with no swipe gives 3, and drag 3 with
        // swipe 3 gives 0x303 (771); drag flags above 255 would spill into the swipe byte.
        return (swipeFlags << 8) | dragFlags;
    }

    public abstract int getMovementFlags(RecyclerView recyclerView, RecyclerViewHolder viewHolder);

    /** The dragged row is over the target row; true when it moved there. */
    public abstract boolean onMove(RecyclerView recyclerView, RecyclerViewHolder viewHolder, RecyclerViewHolder target);
}
