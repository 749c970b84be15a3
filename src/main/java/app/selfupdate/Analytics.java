package app.selfupdate;

/**
 * Where one playback's analytics go.
 */
public interface Analytics {
}
