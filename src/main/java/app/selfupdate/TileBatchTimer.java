/*
 * Gathers the tiles that TileLoader queued as PENDING during one countdown into a single tile info
 * query. When the countdown ends it moves each PENDING tile to SCHEDULED, adds its level, face,
 * col and row to the query, and hands the query result with the scheduled keys to
 * TileFetchCallback.
 */
package app.selfupdate;

import android.os.CountDownTimer;

import com.facebook.graphql.calls.GQLCallInputCInputShape0S0000000;
import com.facebook.graphql.calls.GraphQlCallInput;
import com.facebook.graphql.query.GQSQStringShape0S0000000_0;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public final class TileBatchTimer extends CountDownTimer {
  public final TileLoader tileManager;
  /**
   * TileLoader starts the timer only while this is false; onTick sets it and onFinish clears it.
   */
  public boolean isTicking = false;

  public TileBatchTimer(TileLoader tileLoader, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.tileManager = tileLoader;
  }

  @Override
  public final void onFinish() {
    // Cleared first, so a tile requested from now on starts a new countdown and goes into the next
    // batch.
    this.isTicking = false;
    final GQSQStringShape0S0000000_0
        query = new GQSQStringShape0S0000000_0(53); // graphQL request
    // collect the pending tiles into the request's tile info list
    final ArrayList arrayList = new ArrayList();
    final ArrayList arrayList2 = new ArrayList();
    for (Map.Entry entry : (Set<Map.Entry>) this.tileManager.tiles.entrySet()) {
      TileEntry tileEntry = (TileEntry) entry.getValue();
      // Only PENDING tiles are taken, and moving them to SCHEDULED keeps a later batch from asking
      // for them again.
      if (tileEntry.status == AbrState.PENDING) {
        tileEntry.status = AbrState.SCHEDULED;
        TileKey tileKey = (TileKey) entry.getKey();
        final GraphQlCallInput input = new GQLCallInputCInputShape0S0000000(349);
        input.A09("level", tileKey.level);
        input.A09("face", tileKey.face);
        input.A09("col", tileKey.col);
        input.A09("row", tileKey.row);
        arrayList.add(input);
        // The key list follows the same order as the inputs, one key per input.
        arrayList2.add(tileKey);
      }
    }
    query.A0I(this.tileManager.photoId, 56);
    query.setParam("tile_info_list", arrayList);
    FetchRequestBuilder request = FetchRequestBuilder.create(query);
    FutureCallbacks.addCallback(
        this.tileManager.graphQlService.query(request), new TileFetchCallback(this, arrayList2), ExecutorHolder.getDefault());
  }

  @Override
  public final void onTick(long millisUntilFinished) {
    this.isTicking = true;
  }
}
