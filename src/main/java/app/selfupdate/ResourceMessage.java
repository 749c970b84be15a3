/*
 * Immutable holder of one string resource id; it stores no text itself.
 */
package app.selfupdate;

/**
 * A short message for the user, given as a string resource.
 */
public class ResourceMessage {
    public final int resId;

    public ResourceMessage(int resId) {
        this.resId = resId;
    }
}
