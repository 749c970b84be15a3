// Stands in for Litho's YogaEdge as a border takes it: the edges a border colour or width is set on.
package app.selfupdate;

/** The edges of a component's border. */
public enum BorderEdge {
    /**
     * Only these five here; YogaEdge also has START, END, HORIZONTAL and VERTICAL.
     */
    LEFT, TOP, RIGHT, BOTTOM, ALL
}
