/*
 * Selectable item whose base-class constructor arguments are all null or zero.
 */
package app.selfupdate;

public final class PlaceholderItem extends ModuleEntryData implements SelectableItem {
    protected PlaceholderItem() {
        super(null, null, null, null, 0.0);
    }
}
