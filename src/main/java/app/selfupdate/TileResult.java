/*
 * An immutable pair; both fields are set once in the constructor and kept as passed, so the
 * handle's lifetime belongs to whoever built it.
 */
package app.selfupdate;

/**
 * A fetched tile of a tiled 360 photo: its key and a handle on its bitmap, valid while the
 * listener it is handed to runs.
 */
public final class TileResult {
    public final TileKey key;
    public final BitmapRef bitmap;

    public TileResult(TileKey key, BitmapRef bitmap) {
        this.key = key;
        this.bitmap = bitmap;
    }
}
