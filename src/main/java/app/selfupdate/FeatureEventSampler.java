/*
 * Holds the event type string and one shared Random for sampling draws; the class cannot be
 * instantiated.
 */
package app.selfupdate;

import java.util.Random;

/**
 * The draw and event type of feature extraction events.
 */
public final class FeatureEventSampler {
    public static final String EVENT_TYPE = "mlkit_features";
    public static final Random RANDOM = new Random();

    private FeatureEventSampler() {
    }
}
