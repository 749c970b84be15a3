/*
 * A mutable builder whose unset fields stay false and null; build takes their current values, so
 * later setter calls do not change a GridLayoutInfo already built.
 */
package app.selfupdate;

public final class GridLayoutInfoBuilder {
    public boolean reverseLayout;
    private SpanConfig spanConfig;

    public void setSpanConfig(SpanConfig spanConfig) {
        this.spanConfig = spanConfig;
    }

    public GridLayoutInfo build() {
        return new GridLayoutInfo(this.reverseLayout, this.spanConfig);
    }
}
