/*
 * Mutable state of one pooled tile: its size is fixed, while callers change its place, owner and
 * use fields directly.
 */
package app.selfupdate;

/**
 * One map tile of a size in pixels at a place (x, y, zoom). It is owned by a layer or by none,
 * counted by its users, and released when neither a loader nor a pending load holds it.
 */
public final class Tile {
    public static final int OWNER_NONE = -1;

    public final int width;
    public final int height;
    public int x;
    public int y;
    public int zoom;
    public int owner = OWNER_NONE;
    public int refCount;
    public long lastUsedMillis;
    public Object loader;
    public Object pendingLoad;
    public boolean released;

    public Tile(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Giving the tile an owner also clears released, so a released tile can be used again.
     */
    public void attachOwner(int owner) {
        this.owner = owner;
        this.released = false;
    }

    /**
     * Resets owner and refCount together and marks the tile released; loader and pendingLoad are
     * left as they are.
     */
    public void release() {
        this.owner = OWNER_NONE;
        this.refCount = 0;
        this.released = true;
    }
}
