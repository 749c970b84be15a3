/*
 * An immutable holder of one ARGB value, with a few predefined palette constants.
 */
package app.selfupdate;

/** A named colour of the app's palette, with its ARGB value. */
public final class ColorToken {
    public static final ColorToken SURFACE_BACKGROUND = new ColorToken(0xFFFFFFFF);
    public static final ColorToken ACCENT = new ColorToken(0xFF1877F2);
    /**
     * An alpha of 0x99 is 153 of 255, so this background is partly see-through and what lies under
     * it shows.
     */
    public static final ColorToken DEBUG_BACKGROUND = new ColorToken(0x99000000);
    public static final ColorToken DEBUG_TEXT = new ColorToken(0xFFFFFFFF);
    /**
     * An alpha of 0x40 is 64 of 255, so this highlight is a faint overlay.
     */
    public static final ColorToken DEBUG_HIGHLIGHT = new ColorToken(0x4000FF00);

    public final int argb;

    public ColorToken(int argb) {
        this.argb = argb;
    }
}
