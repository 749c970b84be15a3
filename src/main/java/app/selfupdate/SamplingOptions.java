/*
 * Holds a flags value and three weights as final fields set once; the class applies none of them
 * itself.
 */
package app.selfupdate;

/**
 * Which measurements of a request are sampled (flag bits) and their weights.
 */
public final class SamplingOptions {
    public final int flags;
    public final int flowTimeWeight;
    public final int cellTowerWeight;
    public final int httpMeasurementWeight;

    public SamplingOptions(int flags, int flowTimeWeight, int cellTowerWeight, int httpMeasurementWeight) {
        this.flags = flags;
        this.flowTimeWeight = flowTimeWeight;
        this.cellTowerWeight = cellTowerWeight;
        this.httpMeasurementWeight = httpMeasurementWeight;
    }
}
