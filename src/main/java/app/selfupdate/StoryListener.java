/*
 * Shared queue of training examples waiting for upload, with the scheduler and service that
 * MLOperationsFlushTask uses.
 */
package app.selfupdate;

import com.facebook.quicklog.QuickPerformanceLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public final class StoryListener {
  public final List pending = new ArrayList<>();

  /**
   * -1 until the first flush run starts the timer.
   */
  public long lastFlushTime = -1;

  public final QuickPerformanceLogger logger;

  public final DownloadManager2 graphQlService;

  public final ScheduledExecutorService scheduler;

  /**
   * Guards pending and lastFlushTime across enqueue and flush threads.
   */
  public final Object lock = new Object();

  public final Runnable flushTask = new MLOperationsFlushTask(this);

  public StoryListener(QuickPerformanceLogger logger, DownloadManager2 graphQlService, ScheduledExecutorService scheduler) {
    this.logger = logger;
    this.graphQlService = graphQlService;
    this.scheduler = scheduler;
  }
}
