/*
 * Implements every SurfaceLogger callback as an empty method. Code holding a SurfaceLogger can
 * call any of them without first checking whether real logging is set up.
 */
package app.selfupdate;

/** The surface logger that logs nothing: a surface and the data cache start with it. */
public final class NoOpSurfaceLogger implements SurfaceLogger {
    /**
     * Unlike the other no-op classes here, this one has a public constructor and no shared
     * instance. Each user may build its own, and every instance behaves the same since none holds
     * state.
     */
    @Override
    public void logCount(String name, int count) {
    }

    @Override
    public void logEvent(String eventName, int surfaceKeyHash) {
    }

    /**
     * Every argument, including a null property bag, is ignored, so these calls cannot throw from
     * here.
     */
    @Override
    public void logDataReleased(int entryId, PropertyBag propertyBag, int state) {
    }

    @Override
    public void logDataRetrieved(int entryId, PropertyBag propertyBag, int state) {
    }

    @Override
    public void logDataLookup(PropertyBag propertyBag) {
    }

    @Override
    public void logDataCreated(int entryId, PropertyBag propertyBag) {
    }

    @Override
    public void logDataPrepared(int entryId, PropertyBag propertyBag) {
    }

    @Override
    public void logDataType(Class cls, PropertyBag propertyBag) {
    }

    @Override
    public void logDataReplaced(PropertyBag propertyBag, PropertyBag propertyBag2) {
    }

    @Override
    public void logDataStarted(PropertyBag propertyBag, int i) {
    }

    @Override
    public void logDataFetchStart(PropertyBag propertyBag, int fetchType) {
    }

    /**
     * Error reports are dropped as well. A surface or data cache still using this logger records
     * no data errors at all.
     */
    @Override
    public void logDataError(PropertyBag propertyBag, int i, String message) {
    }

    @Override
    public void logSurfaceEvent(BaseProps baseProps, int i) {
    }

    @Override
    public void logDataMissing(PropertyBag propertyBag) {
    }

    @Override
    public void logMarker(String name, int i) {
    }

    @Override
    public void logMarkerEnd(String name, int i) {
    }
}
