/*
 * MEDIUM is the very same enum constant, so comparing it with == against IconSize.MEDIUM holds.
 */
package app.selfupdate;

/** The sizes of nav bar glyphs, as the screens name them. */
public final class IconSizeSpec {
    public static final IconSize MEDIUM = IconSize.MEDIUM;

    private IconSizeSpec() {
    }
}
