/*
 * Shares one Random across callers and names the event type that result events are logged under.
 */
package app.selfupdate;

import java.util.Random;

/**
 * The draw and event type of result (feedback outcome) events.
 */
public final class FeedbackEventSampler {
    public static final String EVENT_TYPE = "mlkit_result";
    public static final Random RANDOM = new Random();

    private FeedbackEventSampler() {
    }
}
