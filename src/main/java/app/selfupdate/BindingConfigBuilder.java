/*
 * Collects the grid layout info and makes a FeedBindingConfig from it; if it was never set, null
 * is passed.
 */
package app.selfupdate;

public final class BindingConfigBuilder {
    public GridLayoutInfo gridLayoutInfo;

    public FeedBindingConfig build() {
        return new FeedBindingConfig(this.gridLayoutInfo);
    }
}
