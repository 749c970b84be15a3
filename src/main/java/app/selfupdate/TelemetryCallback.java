/*
 * The two outcomes of a call: onFailure receives the IOException, and onResponse may itself throw
 * IOException while reading the response.
 */
package app.selfupdate;

import java.io.IOException;

/**
 * What an enqueued {@link HttpCall} reports once it is done: the response, or why it failed.
 */
public interface TelemetryCallback {
    void onFailure(HttpCall call, IOException error);

    void onResponse(HttpCall call, HttpResponse2 response) throws IOException;
}
