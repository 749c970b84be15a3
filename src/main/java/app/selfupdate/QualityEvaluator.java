/*
 * Maps an estimator value onto ConnectionQuality, with higher values meaning worse quality, the
 * reverse of NetworkQualityMonitor's bands. computeQuality reads four descending limits from
 * config once, caches them in thresholds, and returns the first class whose limit the estimate
 * exceeds. NetworkStateTracker registers on listeners, and ConnectionQualityResetRunnable resets
 * estimator and currentState under this object's lock.
 */
package app.selfupdate;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Singleton;

@Singleton
public final class QualityEvaluator {
    private static volatile QualityEvaluator instance;
    public BandwidthEstimator estimator;
    public final ConfigReader config;
    public AtomicReference currentState;
    public final List listeners;
    public AtomicReference pendingState;
    public int sampleCount;
    public boolean stable;
    public final double[] thresholds;

    private QualityEvaluator(Injector injector) {
        this.stable = false;
        // A synchronized list, so NetworkStateTracker can add itself without taking any other
        // lock.
        this.listeners = Collections.synchronizedList(ListFactory2.newList());
        this.currentState = new AtomicReference(ConnectionQuality.UNKNOWN);
        this.thresholds = new double[6];
        this.config = ExperimentProvider.getInstance(injector);
    }

    /**
     * Same lazy double-checked singleton as the other holders; when ScopeContextPool.obtain
     * returns null the field is returned as it is.
     */
    public static final QualityEvaluator getInstance(Injector injector){
        if (instance == null) {
            synchronized (QualityEvaluator.class) {
                ScopeContextPool obtained = ScopeContextPool.obtain(instance, injector);
                if (obtained != null) {
                    try {
                        instance = new QualityEvaluator(injector.getApplicationInjector());
                    } finally {
                        obtained.release();
                    }
                }
            }
        }
        return instance;
    }

    /**
     * With default limits 100000, 1000, 500 and 250, an estimate of 700 is MODERATE, 1500 is POOR
     * and 100 is EXCELLENT. Exactly 250 is not above the GOOD limit, so it is EXCELLENT. Zero, a
     * negative estimate or no estimator gives UNKNOWN. Each limit slot uses 0 to mean not loaded.
     */
    public static ConnectionQuality computeQuality(QualityEvaluator qualityEvaluator) {
        if (qualityEvaluator.estimator != null) {
            double estimate = qualityEvaluator.estimator.estimate();
            if (qualityEvaluator.thresholds[0] == 0.0d) {
                qualityEvaluator.thresholds[0] = ((ConfigReaderImpl) qualityEvaluator.config).readNumber(563525479694733L, 100000L);
            }
            if (estimate > qualityEvaluator.thresholds[0]) {
                return ConnectionQuality.DEGRADED;
            }
            estimate = qualityEvaluator.estimator.estimate();
            if (qualityEvaluator.thresholds[1] == 0.0d) {
                qualityEvaluator.thresholds[1] = ((ConfigReaderImpl) qualityEvaluator.config).readNumber(563525479760270L, 1000L);
            }
            if (estimate > qualityEvaluator.thresholds[1]) {
                return ConnectionQuality.POOR;
            }
            estimate = qualityEvaluator.estimator.estimate();
            if (qualityEvaluator.thresholds[2] == 0.0d) {
                qualityEvaluator.thresholds[2] = ((ConfigReaderImpl) qualityEvaluator.config).readNumber(563525479629196L, 500L);
            }
            if (estimate > qualityEvaluator.thresholds[2]) {
                return ConnectionQuality.MODERATE;
            }
            estimate = qualityEvaluator.estimator.estimate();
            if (qualityEvaluator.thresholds[3] == 0.0d) {
                qualityEvaluator.thresholds[3] = ((ConfigReaderImpl) qualityEvaluator.config).readNumber(563525479563659L, 250L);
            }
            if (estimate > qualityEvaluator.thresholds[3]) {
                return ConnectionQuality.GOOD;
            }
            if (qualityEvaluator.estimator.estimate() > 0.0d) {
                return ConnectionQuality.EXCELLENT;
            }
        }
        return ConnectionQuality.UNKNOWN;
    }
}
