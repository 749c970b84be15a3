/*
 * Immutable snapshot of the pin-order screen: the fetched list, pinned and unpinned items, and the
 * sort key. Every change replaces the whole object.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;

public final class PinOrderState {
    public final String orderKey;
    public final ImmutableList pinnedItems;
    public final ImmutableList sections;
    public final ImmutableList unpinnedItems;

    public PinOrderState(ImmutableList sections, ImmutableList pinnedItems, ImmutableList unpinnedItems, String orderKey) {
        this.sections = sections;
        this.pinnedItems = pinnedItems;
        this.unpinnedItems = unpinnedItems;
        this.orderKey = orderKey;
    }

    /**
     * Lays out adapter rows as two headers, the pinned items, one header, then the unpinned items.
     * For example, 2 pinned and 1 unpinned give 6 rows, with the middle header at index 4.
     */
    public static ImmutableList buildRows(PinOrderState state) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new PinOrderHeaderItem(0));
        arrayList.add(new PinOrderHeaderItem(1));
        arrayList.addAll(state.pinnedItems);
        arrayList.add(new PinOrderHeaderItem(3));
        arrayList.addAll(state.unpinnedItems);
        return ImmutableList.copyOf(arrayList);
    }
}
