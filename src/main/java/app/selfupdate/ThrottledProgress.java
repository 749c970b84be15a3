/*
 * Filters progress values before they are emitted. A value must lie between 0 and 1 and exceed the
 * last emitted value. It is emitted only if 300 ms have passed since the last emission or it
 * equals 1.0. Emitted values go to onProgress, which dispatches by subclass.
 */
package app.selfupdate;

public class ThrottledProgress {
  private long lastEmitTime = 0;
  private long minIntervalMs;
  private double lastProgress = -1.0;

  public ThrottledProgress() {
    this(0L);
    new ThrottleHelper();
  }

  private ThrottledProgress(long throttleMs) {
    // The interval never drops below 300 ms; the public constructor passes 0, so 300 is used.
    this.minIntervalMs = Math.max(throttleMs, 300);
  }

  public final synchronized void report(double progress, Object listener) {
    // Dropped values do not update lastProgress: after 0.2 is emitted, a 0.3 arriving too soon is
    // lost, and a later 0.25 can still be emitted.
    if (progress <= this.lastProgress
        || progress < 0.0
        || progress > 1.0) {
      return;
    }

    long now = System.currentTimeMillis();
    double diff = progress - 1.0;
    // Values above 1 have already returned early, so this holds only for exactly 1.0, which
    // bypasses the interval so that completion is never throttled.
    boolean isComplete = diff >= 0.0 && diff < 1.0E-5;
    if (isComplete || (now - this.lastEmitTime >= this.minIntervalMs)) {
      this.lastProgress = progress;
      this.lastEmitTime = now;
      onProgress(progress, listener);
    }
  }

  public void onProgress(double progress, Object listener) {
    if (!(this instanceof UploadProgressCallback)) {
      if (this instanceof ProgressHolder) {
        ProgressListener toNotify = ((ProgressHolder) this).listener;
        if (toNotify != null) {
          toNotify.onProgressChanged(progress);
        }
      }
    } else {
      UploadProgressCallback callback = (UploadProgressCallback) this;
      UploadSession session = callback.transfer.session;
      UploadSource segment = callback.transfer.source;
      float clamped = Math.min(Math.max((float) progress, 0.0f), 1.0f);
      synchronized (session) {
        session.progress.reporter.reportProgress(clamped, segment);
      }
    }
  }
}
