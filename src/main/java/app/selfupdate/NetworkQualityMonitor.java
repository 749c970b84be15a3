/*
 * Sorts a running bandwidth estimate into ConnectionQuality bands and notifies listeners when the
 * class changes, using debouncing and hysteresis. recordSample turns each transfer into a
 * throughput and feeds the lazily created estimator. It then runs a small state machine: a
 * differing class becomes pendingState, further samples are counted, and the change is committed
 * only once the estimate has left the current band by the hysteresis margin. computeState,
 * getEstimate and recordSample synchronize on the instance.
 */
package app.selfupdate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Singleton;

@Singleton
public final class NetworkQualityMonitor {
    private static volatile NetworkQualityMonitor instance;
    public BandwidthEstimator estimator;
    /**
     * Starts at Long.MIN_VALUE until the first sample sets it from the clock.
     */
    public long lastSampleTime;
    public final ConfigReader config;
    public AtomicReference currentState;
    public List listeners;
    private AtomicReference pendingState;
    public final Clock3 clock;
    private int stableCount;
    private volatile boolean stable;
    /**
     * Lazily cached config values: slots 0 to 3 are the degraded, poor, moderate and good upper
     * limits, 4 is the estimator weight, 5 the required sample count, and 6 and 7 the upward and
     * downward hysteresis factors. A zero slot means not loaded, so a configured 0 is read again
     * on every use.
     */
    public final double[] thresholds;

    private NetworkQualityMonitor(ConfigReader configReader, Clock3 clock) {
        this.lastSampleTime = -9223372036854775808L;
        this.thresholds = new double[8];
        this.stable = false;
        this.currentState = new AtomicReference(ConnectionQuality.UNKNOWN);
        this.listeners = ListFactory2.newList();
        this.config = configReader;
        this.clock = clock;
    }

    private double getDegradedThreshold() {
        if (this.thresholds[0] == 0) {
            this.thresholds[0] = ((ConfigReaderImpl) this.config).readNumber(563525479170437L, 2L);
        }
        return this.thresholds[0];
    }

    private double getGoodThreshold() {
        if (this.thresholds[3] == 0) {
            this.thresholds[3] = ((ConfigReaderImpl) this.config).readNumber(563525479039363L, 2000L);
        }
        return this.thresholds[3];
    }

    private double getModerateThreshold() {
        if (this.thresholds[2] == 0) {
            this.thresholds[2] = ((ConfigReaderImpl) this.config).readNumber(563525479104900L, 550L);
        }
        return this.thresholds[2];
    }

    private double getPoorThreshold() {
        if (this.thresholds[1] == 0) {
            this.thresholds[1] = ((ConfigReaderImpl) this.config).readNumber(563525479235974L, 150L);
        }
        return this.thresholds[1];
    }

    /**
     * Clamped to 0–99 so the factors below stay finite; at 99 the upward factor is 100 and the
     * downward one 0.01.
     */
    private long getHysteresisPercent() {
        long percent = ((ConfigReaderImpl) this.config).readNumber(563525479432585L, 20L);
        return percent < 0 ? 0 : percent > 99 ? 99 : percent;
    }

    /**
     * Picks the first band whose upper limit exceeds the estimate. With default limits 2, 150, 550
     * and 2000, an estimate of 1000 is GOOD and 2000 or more is EXCELLENT.
     */
    private synchronized ConnectionQuality computeState() {
        ConnectionQuality connectionQuality;
        if (this.estimator == null) {
            connectionQuality = ConnectionQuality.UNKNOWN;
        } else {
            double estimate = this.estimator.estimate();
            if (estimate < 0.0d) {
                connectionQuality = ConnectionQuality.UNKNOWN;
            } else if (estimate < getDegradedThreshold()) {
                connectionQuality = ConnectionQuality.DEGRADED;
            } else if (estimate < getPoorThreshold()) {
                connectionQuality = ConnectionQuality.POOR;
            } else if (estimate < getModerateThreshold()) {
                connectionQuality = ConnectionQuality.MODERATE;
            } else if (estimate < getGoodThreshold()) {
                connectionQuality = ConnectionQuality.GOOD;
            } else {
                connectionQuality = ConnectionQuality.EXCELLENT;
            }
        }
        return connectionQuality;
    }

    /**
     * Same lazy double-checked singleton as ConnectionHistory, built from the application
     * injector's config and clock.
     */
    public static final NetworkQualityMonitor getInstance(Injector injector){
        if (instance == null) {
            synchronized (NetworkQualityMonitor.class) {
                ScopeContextPool obtained = ScopeContextPool.obtain(instance, injector);
                if (obtained != null) {
                    try {
                        Injector applicationInjector = injector.getApplicationInjector();
                        instance = new NetworkQualityMonitor(ExperimentProvider.getInstance(applicationInjector), ClockProvider.getInstance(applicationInjector));
                    } finally {
                        obtained.release();
                    }
                }
            }
        }
        return instance;
    }

    /**
     * Returns -1 until the first sample creates the estimator.
     */
    public final synchronized double getEstimate() {
        return this.estimator == null ? -1.0d : this.estimator.estimate();
    }

    /**
     * Null listeners are ignored. The current class is returned so the caller can set up its own
     * view before the next change, as NetworkStateTracker does.
     */
    public final ConnectionQuality addListener(QualityListener qualityListener) {
        synchronized (this.listeners) {
            if (qualityListener != null) {
                this.listeners.add(qualityListener);
            }
        }
        return (ConnectionQuality) this.currentState.get();
    }

    public final void recordSample(long bytes, long timeInMs) {
        synchronized (this) {
            if (timeInMs <= 0) {
                throw new IllegalArgumentException("timeInMs must be positive");
            }
            // Bytes times 8 over milliseconds is bits per millisecond, which equals kilobits per
            // second: 50,000 bytes in 400 ms gives 125 × 8 = 1000.
            double throughput = ((double) bytes) * 1.0d / ((double) timeInMs) * 8.0d;
            if (this.estimator == null) {
                // The estimator is built once, on the first sample, with the configured percent
                // times 0.01 as its weight (30 becomes 0.3).
                if (this.thresholds[4] == 0.0d) {
                    this.thresholds[4] = ((double) ((ConfigReaderImpl) this.config).readNumber(563525479301511L, 0L)) * 0.01d;
                }
                this.estimator = new ExponentialEstimator(this.thresholds[4]);
            }
            this.estimator.addSample(throughput);
            this.lastSampleTime = this.clock.now();
            if (this.stable) {
                this.stableCount++;
                // A sample whose class differs from the pending one restarts the wait, with the
                // count back at 1.
                if (computeState() != ((ConnectionQuality) this.pendingState.get())) {
                    this.stable = false;
                    this.stableCount = 1;
                }
                if (this.thresholds[5] == 0.0d) {
                    this.thresholds[5] = ((ConfigReaderImpl) this.config).readNumber(563525479367048L, 5L);
                }
                // The required count defaults to 5; below it the pending class keeps waiting.
                if (this.stableCount >= ((int) this.thresholds[5])) {
                    boolean changed = false;
                    if (this.estimator != null) {
                        double lower = 0.0d;
                        double upper = 0.0d;
                        boolean hasRange = true;
                        switch ((ConnectionQuality) this.currentState.get()) {
                            case DEGRADED:
                                lower = 0.0d;
                                upper = getDegradedThreshold();
                                break;
                            case POOR:
                                lower = getDegradedThreshold();
                                upper = getPoorThreshold();
                                break;
                            case MODERATE:
                                lower = getPoorThreshold();
                                upper = getModerateThreshold();
                                break;
                            case GOOD:
                                lower = getModerateThreshold();
                                upper = getGoodThreshold();
                                break;
                            case EXCELLENT:
                                lower = getGoodThreshold();
                                upper = Float.MAX_VALUE;
                                break;
                            default:
                                hasRange = false;
                                break;
                        }
                        // UNKNOWN has no band, so leaving it needs no margin.
                        if (!hasRange) {
                            changed = true;
                        } else {
                            // The estimate must leave the current band by the hysteresis margin.
                            double estimate = this.estimator.estimate();
                            // With 20% hysteresis the factors are 100/80 = 1.25 and 80/100 = 0.8.
                            // From GOOD, with limits 550 and 2000, an upgrade needs an estimate
                            // above 2500 and a downgrade one below 440.
                            if (estimate > upper) {
                                if (this.thresholds[6] == 0.0d) {
                                    this.thresholds[6] = 100.0d / (100.0d - getHysteresisPercent());
                                }
                                changed = estimate > upper * this.thresholds[6];
                            } else {
                                if (this.thresholds[7] == 0.0d) {
                                    this.thresholds[7] = (100.0d - getHysteresisPercent()) / 100.0d;
                                }
                                changed = estimate < lower * this.thresholds[7];
                            }
                        }
                    }
                    // The listener list is copied under its own lock, so callbacks run outside
                    // that lock and registration can go on meanwhile; they still run while this
                    // monitor's lock is held.
                    if (changed) {
                        this.stable = false;
                        this.stableCount = 1;
                        this.currentState.set(this.pendingState.get());
                        ArrayList copyOf;
                        synchronized (this.listeners) {
                            copyOf = ListFactory2.copyOf(this.listeners);
                        }
                        for (QualityListener listener : (ArrayList<QualityListener>) copyOf) {
                            listener.onQualityChanged((ConnectionQuality) this.currentState.get());
                        }
                    }
                }
            } else if (this.currentState.get() != computeState()) {
                this.stable = true;
                this.pendingState = new AtomicReference(computeState());
            }
        }
    }
}
