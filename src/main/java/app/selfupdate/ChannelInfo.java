/*
 * Immutable eligibility string; UNKNOWN is one shared instance for the not-yet-known case.
 */
package app.selfupdate;

/** Whether a video may open in a video channel, as its events log it ("unknown" until known). */
public final class ChannelInfo {
    public static final ChannelInfo UNKNOWN = new ChannelInfo("unknown");

    public final String eligibility;

    public ChannelInfo(String eligibility) {
        this.eligibility = eligibility;
    }
}
