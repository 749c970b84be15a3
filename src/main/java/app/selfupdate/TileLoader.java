/*
 * Tracks each tile of one photo in a concurrent map from TileKey to TileEntry, with a status of
 * IDLE, PENDING, SCHEDULED or FETCHING. The constructor seeds IDLE entries carrying image URIs
 * from the photo's tile list. requestTile either queues an unknown tile for TileBatchTimer or
 * fetches a known IDLE one, and TileFetchCallback2 hands fetched tiles to listener.
 */
package app.selfupdate;

import android.net.Uri;

import com.facebook.common.callercontext.CallerContext;
import com.facebook.spherical.photo.model.PhotoTile;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Loads the tiles of one photo: new tiles are batched into a tile info request, known tiles are fetched as images.
 */
public final class TileLoader {
  /**
   * Shared with TileBatchTimer, TileFetchCallback2 and PhotoLoadListener, which read entries and
   * change their statuses.
   */
  public final Map tiles;
  public final TileBatchTimer batchTimer;

  private final ImageFetcher imageFetcher;
  public final LicenseProvider graphQlService;
  private final CallerContext callerContext;
  public final String photoId;
  public final int tileCount;
  /**
   * Set to the view by PhotoLoadListener.onLoad and cleared by cancelAll, after which no results
   * are delivered.
   */
  public PhotoListener listener;

  public TileLoader(
      ImageFetcher imageFetcher,
      LicenseProvider graphQlService,
      CallerContext callerContext,
      String photoId,
      List photoTiles,
      int tileCount) {
    this.tileCount = tileCount;
    this.tiles = new ConcurrentHashMap();
    // A 200 ms countdown with a 200 ms interval, so requests made within one period share a batch.
    this.batchTimer = new TileBatchTimer(this, 200, 200);
    this.imageFetcher = imageFetcher;
    this.graphQlService = graphQlService;
    this.callerContext = callerContext;
    this.photoId = photoId;
    PhotoTile photoTile;
    TileEntry tileEntry;
    TileKey tileKey;
    Iterator it;
    // The update step sets the URI after the body has found or created the entry, so a key listed
    // twice keeps its first entry and takes the last URI.
    for (it = photoTiles.iterator(); it.hasNext(); tileEntry.uri = Uri.parse(photoTile.A04)) {
      PhotoTile photoTile2 = (PhotoTile) it.next();
      photoTile = photoTile2;
      tileKey =
          new TileKey(
              photoTile2.A02,
              photoTile2.A01,
              photoTile2.A00,
              photoTile2.A03);
      Map map = this.tiles;
      TileEntry tileEntry2 = (TileEntry) map.get(tileKey);
      if (tileEntry2 == null) {
        tileEntry = new TileEntry(AbrState.IDLE);
        this.tiles.put(
            new TileKey(
                photoTile.A02,
                photoTile.A01,
                photoTile.A00,
                photoTile.A03),
            tileEntry);
      } else {
        tileEntry = tileEntry2;
      }
      final Integer status = tileEntry.status;
      if (status == AbrState.PENDING || status == AbrState.SCHEDULED) {
        tileEntry.status = AbrState.IDLE;
      }
    }
  }

  public static void fetchTile(TileLoader tileLoader, TileKey tileKey) {
    // The key must already be in the map with a URI; requestTile calls this only for an existing
    // IDLE entry.
    TileEntry tileEntry =
        (TileEntry) tileLoader.tiles.get(tileKey);

    // Marked FETCHING before the fetch starts, so requestTile ignores the tile until
    // TileFetchCallback2 resets it.
    tileEntry.status = AbrState.FETCHING;

    // the two lowest tile levels get the higher priority
    final FetchPriority priority = (tileKey.level <= 1) ? FetchPriority.MEDIUM : FetchPriority.LOW;
    final ImageFetchRequestBuilder requestBuilder = ImageFetchRequestBuilder.newBuilderWithSource(tileEntry.uri);
    requestBuilder.priority = priority;
    final ImageFetchRequest request = requestBuilder.build();

    // The data source is kept on the entry so PhotoLoadListener.cancelAll can close it.
    tileEntry.tileModel = tileLoader.imageFetcher.fetch(request, tileLoader.callerContext);
    tileEntry.tileModel.subscribe(
        new TileFetchCallback2(tileLoader, tileKey),
        ExecutorHolder.getDefault());
  }

  public final void requestTile(TileKey tileKey) {
    // A tile already PENDING, SCHEDULED or FETCHING is left alone, so repeated requests start only
    // one batch entry or one fetch.
    TileEntry tileEntry = (TileEntry) this.tiles.get(tileKey);
    if (tileEntry == null) {
      // queue the tile for the next batch request
      TileEntry tile = new TileEntry(AbrState.PENDING);
      this.tiles.put(tileKey, tile);
      // The timer is started only when it is not already counting, so tiles requested in the same
      // countdown share a batch.
      if (!batchTimer.isTicking) {
        batchTimer.start();
      }
    } else if (tileEntry.status == AbrState.IDLE) {
      // directly load tile
      fetchTile(this, tileKey);
    }
  }
}
