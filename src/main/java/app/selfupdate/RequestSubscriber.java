/*
 * Parses each payload and hands the ids to the holder's controller. When the channel completes or
 * fails, it clears the holder's initialized flag.
 */
package app.selfupdate;

import com.facebook.reactivesocket.RequesterCallback;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.ImmutableList;

import java.io.IOException;

/**
 * Reads the VPV channel: each payload is a JSON array of acked event ids. When the channel ends,
 * the next VPV opens it again.
 */
public final class RequestSubscriber implements RequesterCallback {
    /**
     * A single mapper shared by all subscribers; ObjectMapper can read from several threads at
     * once.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();
    private final RSocketClientHolder holder;

    public RequestSubscriber(RSocketClientHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onNext(String payload) {
        ImmutableList.Builder<String> eventIds = ImmutableList.builder();
        try {
            // Iterating the tree walks an array's elements. asText turns a numeric id such as 42
            // into "42", and an empty array passes on an empty list.
            for (JsonNode id : MAPPER.readTree(payload)) {
                eventIds.add(id.asText());
            }
        } catch (IOException e) {
            // An unparseable payload is logged and dropped, so none of its acks reach the
            // controller.
            Logger3.warn("LiveVpv", "bad ack payload: " + payload);
            return;
        }
        holder.controller.handleAcks(eventIds.build());
    }

    @Override
    public void onComplete() {
        reset();
    }

    @Override
    public void onError(int code, String message) {
        Logger3.warn("LiveVpv", "VPV channel error " + code + ": " + message);
        reset();
    }

    private void reset() {
        // The flag is cleared while holding the holder's own monitor.
        synchronized (holder) {
            holder.initialized = false;
        }
    }
}
