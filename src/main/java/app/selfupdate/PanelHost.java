/*
 * Base for viewport listeners that hold one panel controller, given at construction and never
 * replaced.
 */
package app.selfupdate;

/**
 * A viewport listener hosting a panel over a 360 photo, which is hidden while the view moves.
 */
public abstract class PanelHost extends ViewportListener {
    public final PanelController panel;

    protected PanelHost(PanelController panel) {
        this.panel = panel;
    }
}
