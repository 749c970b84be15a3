/*
 * Its value is what the adapter's getItemViewType returns and what onBindViewHolder switches on.
 */
package app.selfupdate;

/**
 * A row of the pin order list: headers (view types 0, 1 and 3), pinned groups (2) and the other
 * groups (4).
 */
public interface PinOrderItem {
    int getViewType();
}
