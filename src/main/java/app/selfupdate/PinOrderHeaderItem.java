/*
 * A non-group row in the pin-order list that carries only its given view type; buildRows uses 0, 1
 * and 3.
 */
package app.selfupdate;

public final class PinOrderHeaderItem implements PinOrderItem {
    private final int viewType;

    public PinOrderHeaderItem(int i) {
        this.viewType = i;
    }

    @Override
    public final int getViewType() {
        return this.viewType;
    }
}
