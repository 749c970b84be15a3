/*
 * Records the timing of a development reload as timestamped steps and posts them as JSON to the
 * address given with the start event. onLifecycleEvent drives a state machine: event 58 opens a
 * new document, then events 60, 0, 10, 11 and 57 must come in that order. Each of those steps
 * appends its time since the start and since the previous step. A state mismatch ends the run
 * through uploadAndReset, which sends the partial data only if the run got past the reload step.
 * Event 57 uploads the finished document and resets to NONE.
 */
package app.selfupdate;

import android.os.SystemClock;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Locale;

import javax.inject.Singleton;

@Singleton
public final class ReloadPerfLogger implements LifecycleCallbacks {
  public static volatile ReloadPerfLogger instance;
  public static final Class TAG = ReloadPerfLogger.class;
  public static final TelemetryCallback telemetryCallback = new NoOpTelemetryCallback();
  public static final ContentType jsonMediaType =
      ContentType.parse("application/json; charset=utf-8");
  /**
   * Buffer behind jsonWriter; both exist only between a start event and the next reset.
   */
  public StringWriter stringWriter;
  public String bridgeDescription;
  public String bundlePath;
  public JsonWriter jsonWriter;
  public HttpClient httpClient;
  public String serverAddress;
  /**
   * A value of -1 here and in the fields below means no run is in progress.
   */
  public long lastEventTime = -1L;
  public long startTime = -1L;
  public ReloadState state = ReloadState.NONE;
  public int changeCount = -1;

  /**
   * Finishes and posts the JSON only when the run is past the reload step and both an address and
   * a writer exist. It then clears all per-run fields and moves to newState. The upload is
   * enqueued asynchronously, and its result goes to the no-op callback.
   */
  private void uploadAndReset(ReloadState newState) throws IOException {
    if (this.state != ReloadState.NONE && this.state != ReloadState.RELOAD) {
      if (this.serverAddress != null && this.jsonWriter != null) {
        // Closes the events array, adds the summary fields and closes the root object, which
        // completes the document opened by the start event.
        this.jsonWriter
            .endArray()
            .name("bundle")
            .value(this.bundlePath)
            .name("changes")
            .value((long) this.changeCount)
            .name("meta")
            .beginObject()
            .name("bridge_description")
            .value(this.bridgeDescription)
            .endObject()
            .endObject();
        StringWriter jsonData = this.stringWriter;
        if (jsonData == null) {
          Logger3.warn(TAG, "Attempting to send data without JSON writer");
        } else {
          if (this.httpClient == null) {
            // Created on the first upload and reused after that.
            this.httpClient = new HttpClient();
          }

          RequestBuilder builder = new RequestBuilder()
              .url(String.format(Locale.US, "http://%s/telemetry/reload-perf", this.serverAddress))
              .method("POST", HttpBody.create(jsonMediaType, this.stringWriter.toString()));
          HttpRequest request = builder.build();

          HttpClient client = this.httpClient;
          new HttpCall(client, request, false).enqueue(telemetryCallback);
        }
      }
    }

    // The reset runs even when nothing was sent, so every call leaves no run open.
    this.setBundlePath(null);
    this.bridgeDescription = null;
    this.stringWriter = null;
    this.jsonWriter = null;
    this.changeCount = -1;
    this.lastEventTime = -1L;
    this.startTime = -1L;
    this.state = newState;
  }

  /**
   * Appends one event object. Without a writer there is no run to record into, so the logger
   * resets to NONE instead. Example: a run started at 1000 ms with the last event at 1200 ms,
   * handled at 1500 ms, records time 500 and delta 300.
   */
  private void transitionTo(ReloadState newState) throws IOException {
    if (this.jsonWriter == null) {
      Logger3.warnFormat(
          TAG, "Attempted to transition to %s, but lifecycle is not initialized", newState);
      this.uploadAndReset(ReloadState.NONE);
    } else {
      this.state = newState;
      long timestamp = SystemClock.uptimeMillis();
      long delta = timestamp - this.lastEventTime;
      long start = timestamp - this.startTime;
      this.jsonWriter
          .beginObject()
          .name("type")
          .value(newState.toString())
          .name("time")
          .value(start)
          .name("delta")
          .value(delta)
          .endObject();
      this.lastEventTime = timestamp;
    }
  }

  /**
   * Keeps the text from the last occurrence of character 47 to the end, that character included.
   * If it is absent, lastIndexOf gives -1, which is clamped to 0, so the whole string is kept. A
   * null argument clears the path.
   */
  private void setBundlePath(String bundleUrl) {
    this.bundlePath = null;
    if (bundleUrl != null) {
      int index = Math.max(0, bundleUrl.lastIndexOf(47));
      this.bundlePath = bundleUrl.substring(index, bundleUrl.length());
    }
  }

  /**
   * A non-null bundlePath must also match the stored path after the same trimming as
   * setBundlePath. A state mismatch is logged and ends the run, but a path mismatch only returns
   * false and leaves the run open.
   */
  private boolean isInState(ReloadState expectedState, String bundlePath) throws IOException {
    if (this.state == expectedState) {
      if (bundlePath == null) {
        return true;
      } else {
        int index = Math.max(0, bundlePath.lastIndexOf(47));
        String path = bundlePath.substring(index, bundlePath.length());
        boolean isMatch = path.equals(this.bundlePath);
        return isMatch;
      }
    } else {
      Logger3.warnFormat(
          TAG,
          "Expected lifecycle state %s with URL %s, but found %s for URL %s",
          expectedState,
          bundlePath,
          this.state,
          this.bundlePath);
      this.uploadAndReset(ReloadState.NONE);
      return false;
    }
  }

  @Override
  public synchronized void onLifecycleEvent(LifecycleEvent event, String bundleUrl, int changeCount) {
    try {
      switch (event.ordinal()) {
        case 0:
          if (this.isInState(ReloadState.DOWNLOAD_END, null)) {
            this.transitionTo(ReloadState.CREATE_CONTEXT_START);
            // The URL argument of this event is kept as the bridge description and written under
            // meta on upload.
            this.bridgeDescription = bundleUrl;
          }
          break;
        case 10:
          if (this.isInState(ReloadState.CREATE_CONTEXT_START, bundleUrl)) {
            this.transitionTo(ReloadState.RUN_JS_BUNDLE_START);
          }
          break;
        case 11:
          if (this.isInState(ReloadState.RUN_JS_BUNDLE_START, bundleUrl)) {
            this.transitionTo(ReloadState.RUN_JS_BUNDLE_END);
          }
          break;
        case 57:
          if (this.isInState(ReloadState.RUN_JS_BUNDLE_END, null)) {
            this.transitionTo(ReloadState.CONTENT_APPEARED);
            this.uploadAndReset(ReloadState.NONE);
          }
          break;
        // serverAddress is set before the previous run is flushed, so that flush also posts to the
        // new address. Timers then restart at the current uptime, and a fresh writer opens the
        // root object and its events array.
        case 58: {
          long timestamp = SystemClock.uptimeMillis();
          this.serverAddress = bundleUrl;
          this.uploadAndReset(ReloadState.RELOAD);
          this.lastEventTime = timestamp;
          this.startTime = timestamp;
          this.state = ReloadState.RELOAD;
          this.stringWriter = new StringWriter();
          this.jsonWriter =
              new JsonWriter(this.stringWriter).beginObject().name("events").beginArray();
          break;
        }
        case 60:
          if (this.isInState(ReloadState.RELOAD, null)) {
            // When the URL parses, its path (or "unknown" if it has none) becomes the bundle name,
            // and its change count is kept. Otherwise both stay at their cleared values.
            if (bundleUrl != null) {
              BundleUrlInfo bundleUrlInfo = BundleUrlInfo.fromUrl(bundleUrl);
              if (bundleUrlInfo != null) {
                String path = bundleUrlInfo.path;
                String bundleName;
                if (path != null) {
                  bundleName = path;
                } else {
                  bundleName = "unknown";
                }
                this.setBundlePath(bundleName);
                this.changeCount = bundleUrlInfo.changeCount;
              }
            }
            // The step is recorded even when the URL is null or cannot be parsed.
            this.transitionTo(ReloadState.DOWNLOAD_END);
          }
          break;
        default:
          break;
      }
    } catch (IOException ex) {
      IOException cause = ex;
      throw new RuntimeException(cause);
    }
  }
}
