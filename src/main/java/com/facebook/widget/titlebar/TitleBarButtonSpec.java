/*
 * Holds the fixed look and state of one title bar button. All six values are set once and never
 * change. newBuilder hands out a TitleBarButtonSpecBuilder for putting them together.
 */
package com.facebook.widget.titlebar;

import surfaces.TitleBarButtonSpecBuilder;

/** A button of a title bar: its text or icon, tint, spoken label, badge and whether it works. */
public final class TitleBarButtonSpec {
    public final String text;
    /**
     * An icon resource id, kept next to the text.
     */
    public final int iconRes;
    public final int tintColor;
    public final String contentDescription;
    /**
     * The number shown in the button's badge.
     */
    public final int badgeCount;
    public final boolean enabled;

    public TitleBarButtonSpec(String text, int iconRes, int tintColor, String contentDescription, int badgeCount, boolean enabled) {
        this.text = text;
        this.iconRes = iconRes;
        this.tintColor = tintColor;
        this.contentDescription = contentDescription;
        this.badgeCount = badgeCount;
        this.enabled = enabled;
    }

    /**
     * Each call returns a new builder, so separate specs never share builder state.
     */
    public static TitleBarButtonSpecBuilder newBuilder() {
        return new TitleBarButtonSpecBuilder();
    }
}
