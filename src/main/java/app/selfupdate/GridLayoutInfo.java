/*
 * An immutable pair of a row-direction flag and a span config; newBuilder starts a mutable
 * GridLayoutInfoBuilder that produces instances of it.
 */
package app.selfupdate;

/** A grid of the list's units: its spans, and whether rows run from the end. */
public final class GridLayoutInfo {
    public final boolean reverseLayout;
    public final SpanConfig spanConfig;

    public GridLayoutInfo(boolean reverseLayout, SpanConfig spanConfig) {
        this.reverseLayout = reverseLayout;
        this.spanConfig = spanConfig;
    }

    public static GridLayoutInfoBuilder newBuilder() {
        return new GridLayoutInfoBuilder();
    }
}
