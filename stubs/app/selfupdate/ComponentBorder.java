// Stands in for Litho's Border: a component's border, its colour and width on each edge.
package app.selfupdate;

import java.util.EnumMap;
import java.util.Map;

/** A component's border: its colour and width on each edge. */
public final class ComponentBorder {
    public final Map<BorderEdge, Integer> colors;
    public final Map<BorderEdge, Integer> widths;

    ComponentBorder(Map<BorderEdge, Integer> colors, Map<BorderEdge, Integer> widths) {
        this.colors = new EnumMap<>(colors);
        this.widths = new EnumMap<>(widths);
    }

    /** create: a builder of a border for a component of the context. */
    public static ComponentBorderBuilder forContext(AndroidComponentContext context) {
        // The context is ignored here; Litho's Border builder uses it to resolve resources.
        return new ComponentBorderBuilder();
    }
}
