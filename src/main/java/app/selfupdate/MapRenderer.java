/*
 * redraw builds a frame again from scratch, and present shows what was already drawn.
 */
package app.selfupdate;

/** Draws a map frame into its viewport: again from scratch, or presenting what was drawn. */
public interface MapRenderer {
    void redraw(Object viewport, Object frame);

    void present(Object viewport, Object frame);
}
