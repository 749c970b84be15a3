/*
 * Adds release() to a player that holds its resources until it is called.
 */
package app.selfupdate;

/** A player that holds resources (a decoder, a surface) until released. */
public interface ReleasableRichVideoPlayer extends RichVideoPlayer {
    void release();
}
