// Stands in for com.facebook.proxygen.LigerSamplePolicy (the native HTTP stack's sampling of request measurements).
package com.facebook.proxygen;

import java.util.Random;

/**
 * Decides once, per request, which measurements are sampled: each kind with its weight w is
 * sampled one time in w (a weight of 0 never); the certificate check only when asked for.
 */
public class LigerSamplePolicy {
    private static final Random RANDOM = new Random();

    public final int mFlowTimeWeight;
    public final boolean mFlowTimeSampled;
    public final int mCellTowerWeight;
    public final boolean mCellTowerSampled;
    public final int mHttpMeasurementWeight;
    public final boolean mHttpMeasurementSampled;
    public final boolean mCertSampled;

    public LigerSamplePolicy(int flowTimeWeight, int cellTowerWeight, int httpMeasurementWeight, boolean certSampled) {
        this.mFlowTimeWeight = flowTimeWeight;
        this.mFlowTimeSampled = sampled(flowTimeWeight);
        this.mCellTowerWeight = cellTowerWeight;
        this.mCellTowerSampled = sampled(cellTowerWeight);
        this.mHttpMeasurementWeight = httpMeasurementWeight;
        this.mHttpMeasurementSampled = sampled(httpMeasurementWeight);
        this.mCertSampled = certSampled;
    }

    private static boolean sampled(int weight) {
        return weight > 0 && RANDOM.nextInt(weight) == 0;
    }
}
