/*
 * Callbacks for a photo load: one for each tile that is ready, with its key, then a completion
 * signal.
 */
package app.selfupdate;

public interface PhotoListener {
    void onFinished();

    void onTileReady(TileResult tileImage, String key);
}
