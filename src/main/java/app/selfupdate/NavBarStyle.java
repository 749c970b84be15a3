/*
 * Immutable triple of ColorSpecs whose accessor names differ from the fields: startPadding returns
 * the background, iconTint the icons and endPadding the buttons. DEFAULT leaves the background at
 * 0 and gives the icons and buttons fixed opaque ARGB values.
 */
package app.selfupdate;

import android.content.Context;

/**
 * The colours of a nav bar: its background (startPadding), its icons and title (iconTint) and the
 * backgrounds of its buttons (endPadding). A colour of 0 stands for the theme's.
 */
public final class NavBarStyle {
    /** A colour of the style, resolved against a context. */
    public static final class ColorSpec {
        private final int argb;

        public ColorSpec(int argb) {
            this.argb = argb;
        }

        /**
         * The context is not read; resolve returns the stored ARGB int as given, so 0 stays 0.
         */
        public int resolve(Context context) {
            return argb;
        }
    }

    public static final NavBarStyle DEFAULT =
        new NavBarStyle(new ColorSpec(0), new ColorSpec(0xFF050505), new ColorSpec(0xFFE4E6EB));

    private final ColorSpec background;
    private final ColorSpec icons;
    private final ColorSpec buttons;

    public NavBarStyle(ColorSpec background, ColorSpec icons, ColorSpec buttons) {
        this.background = background;
        this.icons = icons;
        this.buttons = buttons;
    }

    public ColorSpec startPadding() {
        return background;
    }

    public ColorSpec iconTint() {
        return icons;
    }

    public ColorSpec endPadding() {
        return buttons;
    }
}
