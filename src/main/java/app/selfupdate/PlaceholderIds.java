/*
 * Holds constants only; the private constructor stops instances.
 */
package app.selfupdate;

/** Sort keys of the units the client puts into an empty feed. */
public final class PlaceholderIds {
    /** The sort key of the no-content unit, ranked after every story. */
    public static final String NO_CONTENT_ID = "0:0000:nocontent";

    private PlaceholderIds() {
    }
}
