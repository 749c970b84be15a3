/*
 * Turns a group-list response into the pin-order screen's state. It reads the group edges, stores
 * them in the fragment's Paginator, and then either rebuilds the pinned and unpinned lists from
 * scratch or applies a single pin change in place. A full rebuild happens when the list length or
 * sort key differs from the stored orderState. Otherwise the stored lists are kept, and only one
 * group whose pinned flag no longer matches is moved, with item-level adapter notifications. Both
 * paths give the adapter rows from PinOrderState.buildRows and hide the loading view; a failure
 * only hides it and logs.
 */
package app.selfupdate;

import com.facebook.graphql.executor.GraphQLResult;
import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;
import com.facebook.user.model.User;
import com.google.common.base.ExtraObjectsMethodsForWeb;
import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Iterator;

public final class PinOrderFetchCallback implements FetchCallback {
    public final GroupsPinOrderFragment fragment;
    /**
     * The sort key the request was sent with; a full rebuild stores it as orderState.orderKey.
     */
    public final String orderBy;

    public PinOrderFetchCallback(GroupsPinOrderFragment fragment, String orderBy) {
        this.fragment = fragment;
        this.orderBy = orderBy;
    }

    @Override
    public final void onSuccess(Object obj) {
        GraphQLResult result = (GraphQLResult) obj;
        // A null result, missing data, missing root, missing edges or a null source each end the
        // call silently, leaving the loading view visible.
        if (result != null) {
            Object data = result.data;
            if (data != null) {
                GSTModelShape1S0000000 root = (GSTModelShape1S0000000) ((GSTModelShape1S0000000) data).getTypedModel(-816631278, GSTModelShape1S0000000.class, -1516736824);
                if (root != null) {
                    GSTModelShape1S0000000 edges = root.getModelField(573);
                    if (edges != null && result.source != null) {
                        this.fragment.dataSource = Paginator.of(edges.getListField(3));
                        ImmutableList list = this.fragment.dataSource.items;
                        // For example, 12 stored sections with key pinned_group_order, and 12 new
                        // items fetched with the same key, take the in-place path. Thirteen items,
                        // or a different key, rebuild.
                        if (!(this.fragment.orderState.sections.size() == list.size() && this.orderBy.equals(this.fragment.orderState.orderKey))) {
                            GroupsPinOrderFragment owner = this.fragment;
                            String key = this.orderBy;
                            ArrayList pinnedItems = new ArrayList();
                            ArrayList unpinnedItems = new ArrayList();
                            Iterator it = ((ImmutableCollection) list).iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                }
                                // Edges without a group are skipped, and so are groups that
                                // ExcludedChecker hides for the current user. A boolean field of
                                // each group picks the pinned or unpinned list, and response order
                                // is kept within each list.
                                GSTModelShape1S0000000 group = ((GSTModelShape1S0000000) it.next()).getModelField(851);
                                if (group != null) {
                                    ScopeState scopeState = owner.graphQlContext;
                                    if (!ExcludedChecker.isHidden(group, ((User) ServiceLocator.getScoped(4, 8789, scopeState)).userId, (ExperimentHolder) ServiceLocator.getScoped(5, 16555, scopeState))) {
                                        if (group.getBooleanField(127)) {
                                            pinnedItems.add(new PinOrderGroupItem(group, true));
                                        } else {
                                            unpinnedItems.add(new PinOrderGroupItem(group, false));
                                        }
                                    }
                                }
                            }
                            // sections stores the whole fetched list, including hidden and null
                            // entries, so the next size check compares raw list lengths.
                            owner.orderState = new PinOrderState(list, ImmutableList.copyOf(pinnedItems), ImmutableList.copyOf(unpinnedItems), key);
                            GroupsPinOrderFragment current = this.fragment;
                            PinOrderAdapter adapter = (PinOrderAdapter) ServiceLocator.getScoped(3, 41724, current.graphQlContext);
                            ImmutableList rows = PinOrderState.buildRows(current.orderState);
                            int size = this.fragment.orderState.pinnedItems.size();
                            // The adapter gets a fresh mutable copy, since drags swap entries in
                            // adapter.items; pinnedCount mirrors the pinned list size.
                            adapter.items = new ArrayList<>(rows);
                            adapter.pinnedCount = size;
                            ((PinOrderAdapter) ServiceLocator.getScoped(3, 41724, this.fragment.graphQlContext)).notifyDataSetChanged();
                            // lithoView is null before onViewCreated; 8 is View.GONE.
                            if (this.fragment.lithoView != null) {
                                this.fragment.lithoView.setVisibility(8);
                                return;
                            }
                            return;
                        }
                        GroupsPinOrderFragment owner = this.fragment;
                        // Starts from the stored lists rather than response order, so any
                        // reordering done by dragging is kept.
                        ArrayList pinnedItems = new ArrayList(owner.orderState.pinnedItems);
                        ArrayList unpinnedItems = new ArrayList(owner.orderState.unpinnedItems);
                        Iterator it = ((ImmutableCollection) list).iterator();
                        // Applies at most one pin state change per refresh.
                        while (it.hasNext()) {
                            GSTModelShape1S0000000 group = ((GSTModelShape1S0000000) it.next()).getModelField(851);
                            if (group == null) {
                                continue;
                            }
                            ScopeState scopeState = owner.graphQlContext;
                            if (ExcludedChecker.isHidden(group, ((User) ServiceLocator.getScoped(4, 8789, scopeState)).userId, (ExperimentHolder) ServiceLocator.getScoped(5, 16555, scopeState))) {
                                continue;
                            }
                            // Both forms of the same group are checked against the stored lists
                            // using PinOrderGroupItem equality, to see whether its pinned flag
                            // changed.
                            PinOrderGroupItem pinnedItem = new PinOrderGroupItem(group, true);
                            PinOrderGroupItem unpinnedItem = new PinOrderGroupItem(group, false);
                            boolean pinned = group.getBooleanField(127);
                            // A newly pinned group goes to the top of the pinned list, so the view
                            // inserts at row 2, just below the two headers. The removal index
                            // comes from rows built from the old orderState.
                            if (pinned && !pinnedItems.contains(pinnedItem)) {
                                pinnedItems.add(0, pinnedItem);
                                unpinnedItems.remove(unpinnedItem);
                                PinOrderAdapter removedAdapter = (PinOrderAdapter) ServiceLocator.getScoped(3, 41724, owner.graphQlContext);
                                removedAdapter.notifyItemRemoved(PinOrderState.buildRows(owner.orderState).indexOf(unpinnedItem));
                                ((PinOrderAdapter) ServiceLocator.getScoped(3, 41724, owner.graphQlContext)).notifyItemInserted(2);
                                // Breaks here unless pinnedItems now holds exactly one entry.
                                if (pinnedItems.size() != 1) {
                                    break;
                                }
                            } else {
                                if (pinned || unpinnedItems.contains(unpinnedItem)) {
                                    continue;
                                }
                                // A newly unpinned group goes to the top of the unpinned list,
                                // inserted at pinned count plus 3. For example, with 2 pinned left
                                // the rows are two headers, 2 pinned and the unpinned header, so
                                // the index is 5.
                                unpinnedItems.add(0, unpinnedItem);
                                pinnedItems.remove(pinnedItem);
                                PinOrderAdapter removedAdapter = (PinOrderAdapter) ServiceLocator.getScoped(3, 41724, owner.graphQlContext);
                                removedAdapter.notifyItemRemoved(PinOrderState.buildRows(owner.orderState).indexOf(pinnedItem));
                                ((PinOrderAdapter) ServiceLocator.getScoped(3, 41724, owner.graphQlContext)).notifyItemInserted(pinnedItems.size() + 3);
                                // Breaks here unless pinnedItems is now empty.
                                if (!pinnedItems.isEmpty()) {
                                    break;
                                }
                            }
                            // The pinned section became non-empty or empty, so the header rows change too.
                            ((PinOrderAdapter) ServiceLocator.getScoped(3, 41724, owner.graphQlContext)).observable.notifyItemRangeChanged(0, 2);
                            break;
                        }
                        // The stored sort key is kept; this path is reached only when it equals
                        // orderBy.
                        owner.orderState = new PinOrderState(list, ImmutableList.copyOf(pinnedItems), ImmutableList.copyOf(unpinnedItems), owner.orderState.orderKey);
                        GroupsPinOrderFragment current = this.fragment;
                        PinOrderAdapter adapter = (PinOrderAdapter) ServiceLocator.getScoped(3, 41724, current.graphQlContext);
                        ImmutableList rows = PinOrderState.buildRows(current.orderState);
                        int size = this.fragment.orderState.pinnedItems.size();
                        // No notifyDataSetChanged here: the view changes only through the item
                        // notifications above, so when no group changed nothing is redrawn.
                        adapter.items = new ArrayList<>(rows);
                        adapter.pinnedCount = size;
                        if (this.fragment.lithoView != null) {
                            this.fragment.lithoView.setVisibility(8);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
    }

    @Override
    public final void onFailure(Throwable error) {
        // On failure the stored state and adapter rows stay as they were.
        if (this.fragment.lithoView != null) {
            this.fragment.lithoView.setVisibility(8);
        }
        Logger.error(ExtraObjectsMethodsForWeb.$const$string(433), error, "fetch graphQL data failed");
    }
}
