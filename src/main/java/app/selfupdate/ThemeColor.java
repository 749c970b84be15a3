/*
 * Fixed colour roles, each holding its packed ARGB value in argb, which the resolvers return
 * unchanged.
 */
package app.selfupdate;

/** Theme colours a view asks for by role, with their ARGB value. */
public enum ThemeColor {
    ACCENT(0xFF1877F2),
    BACKGROUND(0xFFFFFFFF),
    BADGE_START(0xFFFF4E6A),
    BADGE_END(0xFFFF8A3D);

    public final int argb;

    ThemeColor(int argb) {
        this.argb = argb;
    }
}
