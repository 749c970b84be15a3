/*
 * Tags each logger with the simple class name of the context it was made for, and turns every
 * SurfaceLogger call into one event with string fields call, host, an optional props and value.
 * Values become text through String.valueOf.
 */
package app.selfupdate;

import android.content.Context;

/**
 * Makes the surface loggers of Voyager screens (service 10498): each call is written as a
 * "voyager_surface" analytics event named by the call, with the surface's props tag and value.
 */
public final class VoyagerLoggerFactory {

    public SurfaceLogger create(Context context) {
        // The host is the context's simple class name; for example, a context of class
        // FeedActivity logs the host "FeedActivity".
        return new VoyagerSurfaceLogger(context.getClass().getSimpleName());
    }

    private static final class VoyagerSurfaceLogger implements SurfaceLogger {
        private final String host;

        VoyagerSurfaceLogger(String host) {
            this.host = host;
        }

        private void log(String call, PropertyBag props, Object value) {
            EventLogger event = new EventLogger("voyager_surface").putString("call", call).putString("host", this.host);
            // Events without a property bag have no props field at all, rather than a null tag.
            if (props != null) {
                event.putString("props", props.tag);
            }
            // String.valueOf turns a null value into the text "null", so data_lookup and
            // data_missing always log the value "null".
            event.putString("value", String.valueOf(value)).log();
        }

        @Override
        public void logCount(String name, int count) {
            // Named calls fold the name into the call field; for example, logCount("items", 3)
            // logs the call "count_items" with the value "3".
            log("count_" + name, null, count);
        }

        @Override
        public void logEvent(String eventName, int surfaceKeyHash) {
            // The surface key hash is logged as the value.
            log("event_" + eventName, null, surfaceKeyHash);
        }

        @Override
        public void logDataReleased(int entryId, PropertyBag propertyBag, int state) {
            // Only the entry id is logged; the state argument is dropped, here and in
            // logDataRetrieved.
            log("data_released", propertyBag, entryId);
        }

        @Override
        public void logDataRetrieved(int entryId, PropertyBag propertyBag, int state) {
            log("data_retrieved", propertyBag, entryId);
        }

        @Override
        public void logDataLookup(PropertyBag propertyBag) {
            log("data_lookup", propertyBag, null);
        }

        @Override
        public void logDataCreated(int entryId, PropertyBag propertyBag) {
            log("data_created", propertyBag, entryId);
        }

        @Override
        public void logDataPrepared(int entryId, PropertyBag propertyBag) {
            log("data_prepared", propertyBag, entryId);
        }

        @Override
        public void logDataType(Class cls, PropertyBag propertyBag) {
            // The value is the class's full name, for example java.lang.String.
            log("data_type", propertyBag, cls.getName());
        }

        @Override
        public void logDataReplaced(PropertyBag propertyBag, PropertyBag propertyBag2) {
            // The replaced bag fills props and the replacing bag's tag becomes the value; a null
            // replacement logs "null".
            log("data_replaced", propertyBag, propertyBag2 == null ? null : propertyBag2.tag);
        }

        @Override
        public void logDataStarted(PropertyBag propertyBag, int i) {
            log("data_started", propertyBag, i);
        }

        @Override
        public void logDataFetchStart(PropertyBag propertyBag, int fetchType) {
            log("data_fetch_start", propertyBag, fetchType);
        }

        @Override
        public void logDataError(PropertyBag propertyBag, int i, String message) {
            // The message is logged as the value, and the int argument is dropped.
            log("data_error", propertyBag, message);
        }

        @Override
        public void logSurfaceEvent(BaseProps baseProps, int i) {
            // BaseProps is passed as the props argument, so its tag fills props like any other
            // bag.
            log("surface_event", baseProps, i);
        }

        @Override
        public void logDataMissing(PropertyBag propertyBag) {
            log("data_missing", propertyBag, null);
        }

        @Override
        public void logMarker(String name, int i) {
            // Start and end markers get different prefixes; for example, logMarker("load", 7) and
            // logMarkerEnd("load", 7) log "marker_load" and "marker_end_load".
            log("marker_" + name, null, i);
        }

        @Override
        public void logMarkerEnd(String name, int i) {
            log("marker_end_" + name, null, i);
        }
    }
}
