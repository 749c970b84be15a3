package app.selfupdate;

/** Work a controller runs while its video plays: a repeating task or one timed on the video. */
public interface RichVideoPlayerTask {
}
