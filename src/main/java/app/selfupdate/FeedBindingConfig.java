/*
 * Holds the grid layout info the topic feed list is bound with. It is set once, at construction.
 */
package app.selfupdate;

/** How the topic feed's list lays out its units: in a grid, or a plain list when null. */
public final class FeedBindingConfig {
    public final GridLayoutInfo gridLayoutInfo;

    public FeedBindingConfig(GridLayoutInfo gridLayoutInfo) {
        this.gridLayoutInfo = gridLayoutInfo;
    }
}
