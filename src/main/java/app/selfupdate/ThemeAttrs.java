/*
 * Two shared colour tokens: the navigation bar's is built here from a fixed value, and the surface
 * one is ColorToken.SURFACE_BACKGROUND itself.
 */
package app.selfupdate;

/** Colours of the app's theme, by their role. */
public final class ThemeAttrs {
    /** The background of the navigation bar. */
    public static final ColorToken NAV_BAR_COLOR = new ColorToken(0xFFFFFFFF);
    /** The background of a screen's surface. */
    public static final ColorToken SURFACE_BACKGROUND = ColorToken.SURFACE_BACKGROUND;

    private ThemeAttrs() {
    }
}
