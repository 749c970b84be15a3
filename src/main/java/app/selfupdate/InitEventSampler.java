/*
 * Decides whether an evaluator-creation event is logged and bundles that decision with the event
 * type and rate.
 */
package app.selfupdate;

import java.util.Random;

/**
 * Samples evaluator creation events at the limits' initialization rate (value1): about one in
 * that many is logged, none at 0.
 */
public final class InitEventSampler {
    public static final String EVENT_TYPE = "mlkit_init";
    public static final Random RANDOM = new Random();

    private InitEventSampler() {
    }

    public static InitEventSampling sample(ModelManager modelManager, Limits limits) {
        // A null limits object counts as rate 0, which means the event is never sampled.
        long rate = limits != null ? limits.value1 : 0;
        // With rate n the chance is 1 in n: rate 100 samples about 1% and rate 1 samples every
        // time. The long must fit in an int so nextInt gets a positive bound.
        boolean sampled = rate > 0 && RANDOM.nextInt((int) rate) == 0;
        return new InitEventSampling(EVENT_TYPE, modelManager, rate, sampled);
    }
}
