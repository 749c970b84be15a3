/*
 * Two public fields with setters that store the value as given, with no range check.
 */
package app.selfupdate;

/**
 * The size a component's layout box takes, in pixels; 0 is unset, so the view keeps the size its
 * own layout gives it. The view showing the component applies a set size.
 */
public final class LayoutInfo {
    public int width;
    public int height;

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
