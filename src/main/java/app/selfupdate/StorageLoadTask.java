/*
 * Loads stored stories on a background run, records how the load went, then hands the stories to
 * the data coordinator. The StorageController supplies the StorageHandler, whose loadStories call
 * reads the stories, seen and dropped counts, and any error. The fetch cause given at construction
 * is logged and also passed along with the stories. A null or empty list becomes an empty-load
 * message to the data loader. Any other list is posted to the coordinator's handler inside a
 * ResultDelivery.
 */
package app.selfupdate;

import com.facebook.debug.tracer.Tracer;
import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;

import java.util.concurrent.TimeUnit;

public final class StorageLoadTask
  implements Runnable
{
  public static final String __redex_internal_original_name = "com.facebook.clientsideranking.storage.CRFStorageController$1";
  public final StorageController storage;
  public final FetchCause fetchCause;
  public final DataCoordinator coordinator;

  public StorageLoadTask(StorageController controller, FetchCause cause, DataCoordinator dataCoordinator){
    this.storage=controller;
    this.fetchCause=cause;
    this.coordinator=dataCoordinator;

  }

  @Override
  public final void run()
  {
    ImmutableList list;
    StorageHandler handler = this.storage.handler;
    FetchCause cause = this.fetchCause;
    final StorageLoadResult storageLoadResult;

    final int size, seenCount, droppedCount;
    final String errorMessage;
    Tracer.A03("CRFStorageHandlerImpl.loadStoriesFromStorage");
    // Loading runs inside try so that Tracer.A02 in finally runs even when loadStories throws; the
    // exception then skips the whole hand-off below.
    try {
      final PerfLogger2 perfLogger = handler.perfLogger;
      perfLogger.analytics.start();
      perfLogger.markPoint("crf_storage_load_start");
      storageLoadResult = StorageHandler.loadStories(handler, handler.perfLogger);
      list = storageLoadResult.stories;
      final PerfLogger2 resultLogger = handler.perfLogger;
      size = list.size();
      seenCount = storageLoadResult.seenCount;
      droppedCount = storageLoadResult.droppedCount;
      errorMessage = storageLoadResult.error;
      resultLogger.markPoint("crf_storage_load_end");
      resultLogger.addString("crf_storage_load_result", "success");
      resultLogger.addInt("crf_storage_load_stories_num", size);
      resultLogger.addInt("crf_storage_load_dropped_stories_count", droppedCount);
      resultLogger.addString("crf_storage_load_fetch_cause", cause.toString());
      final FeedConfig feedConfig = resultLogger.feedConfig;
      resultLogger.addString("crf_storage_load_feed_type", feedConfig.feedType.toString());
      // toHours truncates, so a ttl of 5,400,000 ms (90 minutes) is logged as 1.
      final long toHours = TimeUnit.MILLISECONDS.toHours(feedConfig.ttlMillis);
      resultLogger.addLong("crf_storage_load_ttl_hours", toHours);
      // The seen count comes from the load result and is subtracted from the list size: 10 stories
      // with 4 seen logs 6 unseen.
      final int unseenCount = size - seenCount;
      resultLogger.addInt("crf_storage_load_unseen_count", unseenCount);
      resultLogger.addInt("crf_storage_load_seen_count", seenCount);
      // An error string on the result is logged and picks finish code 3; without one, code 2 is
      // used.
      if (errorMessage != null) {
        resultLogger.addString("crf_storage_load_error", errorMessage);
        StatsReporter.finish(resultLogger.analytics,
                (short) 3);
      } else {
        StatsReporter.finish(resultLogger.analytics,
                (short) 2);
      }
    } finally {
      Tracer.A02();
    }
    if(list != null ) {
      boolean val = list.isEmpty();
    }
    final
    DataCoordinator dataCoordinator = this.coordinator;
    final FetchCause fetchCause = this.fetchCause;
    Tracer.A03("CRFDataCoordinatorImpl.handleStorageStories");
    try {
      // A null list is logged as 0 stories rather than being dereferenced.
      AnalyticsLogger4.logTransition(dataCoordinator.logger, "CRFDataCoordinatorImpl", "handleStorageStories", "stories num",
              list != null ? ((ImmutableCollection) list).toArray().length : 0, "fetchCauseName", fetchCause.name(),
              "fetchCause", fetchCause, null, null);
      int noStories;
      // Null and empty lists take the same path: both produce the empty-load message.
      if (list != null) {
        boolean empty = list.isEmpty();
        noStories = (empty ? 1 : 0);
      } else {
        noStories = 1;
      }
      if (noStories != 0) {
        ((StoryDataLoader) dataCoordinator.dataSource).handler.sendMessage(StoryDataLoader.newMessage(new EmptyLoadMessage()));
      } else {
        // Stories are not delivered on this thread; the delivery runs wherever the coordinator's
        // handler runs it.
        ResultDelivery delivery
                = new ResultDelivery(dataCoordinator, list, fetchCause);
        dataCoordinator.handler.post(delivery);
      }
    } finally {
      Tracer.A02();
    }
  }
}
