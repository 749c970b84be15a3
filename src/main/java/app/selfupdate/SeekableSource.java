package app.selfupdate;

/**
 * A media source that can be positioned.
 */
public interface SeekableSource {
}
