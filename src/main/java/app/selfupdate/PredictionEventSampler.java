/*
 * Constants shared by prediction logging: the event type name, and one Random instance for the
 * sampling draws.
 */
package app.selfupdate;

import java.util.Random;

/**
 * The draw and event type of prediction events.
 */
public final class PredictionEventSampler {
    public static final String EVENT_TYPE = "mlkit_prediction";
    public static final Random RANDOM = new Random();

    private PredictionEventSampler() {
    }
}
