/*
 * Forwards an order-key change to the fragment, which refetches the group list sorted by that key.
 */
package app.selfupdate;

public final class PinOrderChangeListener implements OrderChangedCallback {
    public final GroupsPinOrderFragment fragment;

    public PinOrderChangeListener(GroupsPinOrderFragment fragment) {
        this.fragment = fragment;
    }

    public final void onOrderChanged(String orderKey) {
        this.fragment.fetchPinnedOrder(orderKey);
    }
}
