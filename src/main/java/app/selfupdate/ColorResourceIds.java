/*
 * Holds the list of ids; because it is empty, no drawable id matches it.
 */
package app.selfupdate;

/**
 * Drawable ids that are served as transparent colour drawables instead of being loaded.
 */
public final class ColorResourceIds {
    public static final int[] IDS = new int[0];
}
