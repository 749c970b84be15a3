/*
 * A mutable builder: orientation and spanCount are 0 if unset, and the fourth option is always
 * Integer.MIN_VALUE.
 */
package app.selfupdate;

/** Builds the {@link ComponentOptions} of a grid of loading rows. */
public final class LoadingIndicatorBuilder {
    public int orientation;
    public int spanCount;

    public ComponentOptions build() {
        return new ComponentOptions(false, orientation, spanCount, Integer.MIN_VALUE);
    }
}
