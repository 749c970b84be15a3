/*
 * Closes a single tile fetch started by TileLoader.fetchTile. Either outcome puts the tile back to
 * IDLE so it can be requested again; a success passes the bitmap to the loader's listener, and a
 * failed level 0 tile tells the listener that loading has finished.
 */
package app.selfupdate;

/*
 * Receives the result of a single tile image fetch.
 */
public final class TileFetchCallback2 extends DataSubscriberBase {
  public final TileLoader tileManager;
  public final TileKey tileKey;

  public TileFetchCallback2(TileLoader tileLoader, TileKey tileKey) {
    this.tileManager = tileLoader;
    this.tileKey = tileKey;
  }

  public final void onTileFailure(ImageDataSource dataSource) {
    TileLoader tileLoader = this.tileManager;
    ((TileEntry)tileLoader.tiles.get(this.tileKey)).status = AbrState.IDLE;
    // Only base-level failures call onFinished; failures at higher levels are silent.
    if (this.tileKey.level == 0) {
      final PhotoListener photoListener = this.tileManager.listener;
      if (photoListener != null) {
        photoListener.onFinished();
      }
    }
  }

  public final void onTileSuccess(ImageDataSource dataSource) {
    BitmapRef bitmapRef = (BitmapRef) dataSource.getResult();
    // An unfinished source or a null result does nothing here, and the tile stays FETCHING.
    if (dataSource.isFinished() && bitmapRef != null) {
      try {
        TileLoader tileLoader = this.tileManager;
        ((TileEntry)tileLoader.tiles.get(this.tileKey)).status = AbrState.IDLE;
        TileResult tileResult = new TileResult(this.tileKey, bitmapRef);
        TileLoader tileLoader2 = this.tileManager;
        final PhotoListener photoListener = tileLoader2.listener;
        if (photoListener != null) {
          photoListener.onTileReady(tileResult, tileLoader2.photoId);
        }
      } finally {
        // The reference is closed after the listener returns, even when it throws.
        BitmapRef.close(bitmapRef);
      }
    }
  }
}
