// Stands in for Litho's Border.Builder: sets a border's colour and width by edge (ALL: every edge).
package app.selfupdate;

import java.util.EnumMap;
import java.util.Map;

/** Builds a component's border, edge by edge; ALL sets every edge. */
public final class ComponentBorderBuilder {
    private final Map<BorderEdge, Integer> colors = new EnumMap<>(BorderEdge.class);
    private final Map<BorderEdge, Integer> widths = new EnumMap<>(BorderEdge.class);

    public ComponentBorderBuilder setColor(BorderEdge edge, int color) {
        put(colors, edge, color);
        return this;
    }

    public ComponentBorderBuilder setWidth(BorderEdge edge, int width) {
        put(widths, edge, width);
        return this;
    }

    public ComponentBorder build() {
        return new ComponentBorder(colors, widths);
    }

    private static void put(Map<BorderEdge, Integer> values, BorderEdge edge, int value) {
        if (edge == BorderEdge.ALL) {
            for (BorderEdge each : new BorderEdge[] {BorderEdge.LEFT, BorderEdge.TOP, BorderEdge.RIGHT, BorderEdge.BOTTOM}) {
                values.put(each, value);
            }
        } else {
            values.put(edge, value);
        }
    }
}
