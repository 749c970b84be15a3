/*
 * Handles the result of a tile fetch for a TileBatchTimer. On success it descends through the
 * GraphQL result, its data, a nested object and a tile list, stopping quietly at any null. For
 * each returned tile it builds a TileKey from four integers, marks the matching TileEntry in the
 * tile manager's map as LOADED with the parsed URI, and fetches the tile if the manager has a
 * listener. On failure, every key in the prefetch list is marked FAILED.
 */
package app.selfupdate;

import android.net.Uri;

import com.facebook.graphql.executor.GraphQLResult;
import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;
import com.google.common.collect.ImmutableCollection;
import com.google.common.util.concurrent.FutureCallback;

import java.util.Iterator;
import java.util.List;

public final class TileFetchCallback implements FutureCallback {
    public final TileBatchTimer loader;
    public final List<TileKey> prefetchTiles;

    //constructor
    public TileFetchCallback(TileBatchTimer tileLoader, List<TileKey> prefetchTiles) {
        this.loader = tileLoader;
        this.prefetchTiles = prefetchTiles;
    }

    @Override
    public final void onSuccess(Object result) {
        GraphQLResult fetchResult = (GraphQLResult) result;
        if (fetchResult != null) {
            GSTModelShape1S0000000 content = (GSTModelShape1S0000000) fetchResult.data;
            if (content != null) {
                GSTModelShape1S0000000 loadablePhotoContentData = (GSTModelShape1S0000000) content.getObject(3386882, GSTModelShape1S0000000.class, -1514570720);
                if (loadablePhotoContentData != null) {
                    ImmutableCollection tiles = loadablePhotoContentData.getObjectList(110363525, GSTModelShape1S0000000.class, 476317241);
                    if (tiles != null) {
                        Iterator it = tiles.iterator();
                        while (it.hasNext()) {
                            GSTModelShape1S0000000 shape = (GSTModelShape1S0000000) it.next();
                            TileKey coords = new TileKey(shape.A5X(69),
                                    shape.A5X(47),
                                    shape.A5X(22),
                                    shape.A5X(117));
                            String uri = shape.AA9(559);
                            // Expects an entry to exist already for each returned key; the key
                            // built here from level, face, col and row must equal the one the
                            // entry was stored under.
                            TileEntry entry = (TileEntry) this.loader.tileManager.tiles.get(coords);
                            entry.status = AbrState.LOADED;
                            entry.uri = Uri.parse(uri);
                            TileLoader registry = this.loader.tileManager;
                            // Without a listener the entry is still updated; only the fetch is
                            // skipped.
                            if (registry.listener != null) {
                                TileLoader.fetchTile(registry, coords);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onFailure(Throwable th) {
        // Marks the keys this callback was created with, not keys from any result; an entry must
        // already exist for each of them.
        Iterator it = this.prefetchTiles.iterator();
        while (it.hasNext()) {
            ((TileEntry) this.loader.tileManager.tiles.get((TileKey) it.next())).status = AbrState.FAILED;
        }
    }
}
