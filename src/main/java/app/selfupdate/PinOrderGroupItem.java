/*
 * Rows are compared by value, so a newly made item for the same group and pin state equals the old
 * one.
 */
package app.selfupdate;

import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;

import java.util.Objects;

/**
 * A group row: pinned groups have view type 2, the others 4. Two rows are equal when they show
 * the same group (by id, field 242) with the same pin state.
 */
public final class PinOrderGroupItem implements PinOrderItem {
    public final GSTModelShape1S0000000 group;
    public final boolean pinned;

    public PinOrderGroupItem(GSTModelShape1S0000000 group, boolean pinned) {
        this.group = group;
        this.pinned = pinned;
    }

    @Override
    public int getViewType() {
        return this.pinned ? 2 : 4;
    }

    @Override
    public boolean equals(Object other) {
        // Pin state counts: the same group pinned and unpinned are different rows. Two groups that
        // both lack field 242 compare equal, because Objects.equals treats two nulls as equal.
        return other instanceof PinOrderGroupItem && ((PinOrderGroupItem) other).pinned == this.pinned
                && Objects.equals(((PinOrderGroupItem) other).group.getStringField(242), this.group.getStringField(242));
    }

    @Override
    public int hashCode() {
        // Hashes the same two values that equals compares, so equal items always hash alike.
        return Objects.hash(this.group.getStringField(242), this.pinned);
    }
}
