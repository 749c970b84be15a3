/*
 * A builder-style editor: each put or addPoint returns the editor for chaining, and nothing
 * applies until commit.
 */
package app.selfupdate;

/** Changes to a render marker, applied together on {@link #commit()}. */
public interface MarkerEditor {
    MarkerEditor putString(String key, String value);

    MarkerEditor putInt(String key, int value);

    MarkerEditor putLong(String key, long value);

    MarkerEditor addPoint(String name);

    void commit();
}
