/*
 * Fields are set directly and build copies them into a new spec; unset fields stay null or 0.
 */
package app.selfupdate;

import com.facebook.widget.titlebar.TitleBarButtonSpec;

/** Builds a {@link TitleBarButtonSpec}. */
public class TitleBarButtonSpecBuilder {
    public String text;
    public int iconRes;
    public int tintColor;
    public String accessibilityLabel;
    public String contentDescription;
    public int badgeCount;
    /**
     * Buttons are enabled unless this is turned off.
     */
    public boolean enabled = true;

    public TitleBarButtonSpec build() {
        // A non-null accessibility label wins; otherwise the content description is used.
        return new TitleBarButtonSpec(text, iconRes, tintColor,
            accessibilityLabel != null ? accessibilityLabel : contentDescription, badgeCount, enabled);
    }
}
