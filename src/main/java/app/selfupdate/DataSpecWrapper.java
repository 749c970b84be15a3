/*
 * Immutable holder keeping one DataSpec reference, set once by the constructor.
 */
package app.selfupdate;

public final class DataSpecWrapper {
    public final DataSpec dataSpec;

    public DataSpecWrapper(DataSpec segments) {
        this.dataSpec = segments;
    }
}
