/*
 * A static holder of constants that cannot be instantiated.
 */
package app.selfupdate;

/** The named colours the Marketplace screens draw with. */
public final class ColorTokens {
    public static final ColorToken DIVIDER = new ColorToken(0xFFCED0D4);

    private ColorTokens() {
    }
}
