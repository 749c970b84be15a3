/*
 * Fire-and-forget HTTP publisher: A0A turns the payload into a string on the calling thread, then
 * queues a task on a single daemon thread that POSTs it as UTF-8 JSON, with the topic URL-encoded
 * in the query string. Publishes run one at a time in call order, and failures or non-200 answers
 * are only logged, never reported to the caller.
 */
package com.facebook.rti.shared.skywalker;

import android.util.Log;

import app.selfupdate.JsonObjectBuilder;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Publishes messages on the real-time pub/sub service (service 21): {@link #A0A} posts the JSON
 * payload to the topic, in the background, to the endpoint of the system property
 * {@value #ENDPOINT_PROPERTY} (by default {@value #DEFAULT_ENDPOINT}, this machine).
 */
public class SkywalkerSubscriptionConnector {
    public static final String ENDPOINT_PROPERTY = "skywalker.endpoint";
    public static final String DEFAULT_ENDPOINT = "http://127.0.0.1:8381/publish";
    private static final String TAG = "Skywalker";

    /**
     * A single daemon thread keeps publishes in order and lets the process exit without waiting
     * for queued ones.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "skywalker-publish");
        thread.setDaemon(true);
        return thread;
    });

    /** Publishes the payload on the topic. */
    public void A0A(String topic, JsonObjectBuilder payload) {
        // Turned into a String before queueing, so later changes to the builder don't reach the
        // body that is sent.
        String body = payload.toString();
        executor.execute(() -> {
            try {
                // The property is read on every publish, so changing it takes effect from the next
                // call.
                URL url = new URL(System.getProperty(ENDPOINT_PROPERTY, DEFAULT_ENDPOINT) + "?topic="
                        + URLEncoder.encode(topic, "UTF-8"));
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                try {
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json");
                    // try-with-resources closes the stream before the response is read.
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body.getBytes(StandardCharsets.UTF_8));
                    }
                    // getResponseCode waits for the reply; any status but 200, even 201 or 204, is
                    // logged as a warning.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        Log.w(TAG, "Publish to " + topic + " answered " + connection.getResponseCode());
                    }
                } finally {
                    // Runs even when writing or reading fails, so the connection is always
                    // released.
                    connection.disconnect();
                }
            } catch (IOException e) {
                // Bad URLs and network errors end up here; the task ends, and the executor goes on
                // with the next publish.
                Log.w(TAG, "Publish to " + topic + " failed", e);
            }
        });
    }
}
