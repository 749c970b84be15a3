/*
 * Holds a container's padding in pixels, with a shared default of 8.
 */
package app.selfupdate;

/** The padding (in pixels) a container leaves around its children. */
public final class ContainerStyle {
    public static final ContainerStyle DEFAULT = new ContainerStyle(8);

    public final int padding;

    public ContainerStyle(int padding) {
        this.padding = padding;
    }
}
