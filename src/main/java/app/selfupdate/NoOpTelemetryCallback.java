/*
 * Callback for fire-and-forget HTTP calls that ignores both outcomes. ReloadPerfLogger passes it
 * when it enqueues its telemetry upload.
 */
package app.selfupdate;

import java.io.IOException;

/**
 * Do nothing.
 */
public final class NoOpTelemetryCallback implements TelemetryCallback {
  @Override
  public final void onFailure(HttpCall call, IOException error) {
  }

  @Override
  public final void onResponse(HttpCall call, HttpResponse2 response) {
  }
}
