/*
 * Callback interface through which the cache, surface managers and their tasks report what
 * happens. Data events carry a DataEntry id and the props key, and lifecycle events carry the
 * surface key hash.
 */
package app.selfupdate;

public interface SurfaceLogger {
    void logCount(String name, int count);

    void logEvent(String eventName, int surfaceKeyHash);

    void logDataReleased(int entryId, PropertyBag propertyBag, int state);

    void logDataRetrieved(int entryId, PropertyBag propertyBag, int state);

    void logDataLookup(PropertyBag propertyBag);

    void logDataCreated(int entryId, PropertyBag propertyBag);

    void logDataPrepared(int entryId, PropertyBag propertyBag);

    void logDataType(Class cls, PropertyBag propertyBag);

    void logDataReplaced(PropertyBag propertyBag, PropertyBag propertyBag2);

    void logDataStarted(PropertyBag propertyBag, int i);

    /**
     * fetchType is the state the fetch leads to: loadData passes 0 and prefetchData passes 3.
     */
    void logDataFetchStart(PropertyBag propertyBag, int fetchType);

    void logDataError(PropertyBag propertyBag, int i, String message);

    void logSurfaceEvent(BaseProps baseProps, int i);

    void logDataMissing(PropertyBag propertyBag);

    void logMarker(String name, int i);

    void logMarkerEnd(String name, int i);
}
