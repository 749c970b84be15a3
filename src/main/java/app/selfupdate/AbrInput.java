/*
 * Immutable pair of positions handed to AbrPolicy.chooseFormat. Since both share one origin,
 * bufferedUs 12000000 and playbackUs 9000000 mean 3000000 us of media lies ahead.
 */
package app.selfupdate;

/**
 * What an ABR choice starts from: how far media is buffered and how far playback has gone,
 * microseconds from the same origin.
 */
public final class AbrInput {
    public final long bufferedUs;
    public final long playbackUs;

    public AbrInput(long bufferedUs, long playbackUs) {
        this.bufferedUs = bufferedUs;
        this.playbackUs = playbackUs;
    }
}
