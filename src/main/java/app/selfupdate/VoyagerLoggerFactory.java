package app.selfupdate;

import android.content.Context;

/**
 * Makes the surface loggers of Voyager screens (service 10498): each call is written as a
 * "voyager_surface" analytics event named by the call, with the surface's props tag and value.
 */
public final class VoyagerLoggerFactory {

    public SurfaceLogger create(Context context) {
        return new VoyagerSurfaceLogger(context.getClass().getSimpleName());
    }

    private static final class VoyagerSurfaceLogger implements SurfaceLogger {
        private final String host;

        VoyagerSurfaceLogger(String host) {
            this.host = host;
        }

        private void log(String call, PropertyBag props, Object value) {
            EventLogger event = new EventLogger("voyager_surface").putString("call", call).putString("host", this.host);
            if (props != null) {
                event.putString("props", props.tag);
            }
            event.putString("value", String.valueOf(value)).log();
        }

        @Override
        public void logCount(String str, int i) {
            log("count_" + str, null, i);
        }

        @Override
        public void logEvent(String str, int i) {
            log("event_" + str, null, i);
        }

        @Override
        public void logDataReleased(int i, PropertyBag propertyBag, int i2) {
            log("data_released", propertyBag, i);
        }

        @Override
        public void logDataRetrieved(int i, PropertyBag propertyBag, int i2) {
            log("data_retrieved", propertyBag, i);
        }

        @Override
        public void logDataLookup(PropertyBag propertyBag) {
            log("data_lookup", propertyBag, null);
        }

        @Override
        public void logDataCreated(int i, PropertyBag propertyBag) {
            log("data_created", propertyBag, i);
        }

        @Override
        public void logDataPrepared(int i, PropertyBag propertyBag) {
            log("data_prepared", propertyBag, i);
        }

        @Override
        public void logDataType(Class cls, PropertyBag propertyBag) {
            log("data_type", propertyBag, cls.getName());
        }

        @Override
        public void logDataReplaced(PropertyBag propertyBag, PropertyBag propertyBag2) {
            log("data_replaced", propertyBag, propertyBag2 == null ? null : propertyBag2.tag);
        }

        @Override
        public void logDataStarted(PropertyBag propertyBag, int i) {
            log("data_started", propertyBag, i);
        }

        @Override
        public void logDataFetchStart(PropertyBag propertyBag, int i) {
            log("data_fetch_start", propertyBag, i);
        }

        @Override
        public void logDataError(PropertyBag propertyBag, int i, String str) {
            log("data_error", propertyBag, str);
        }

        @Override
        public void logSurfaceEvent(BaseProps baseProps, int i) {
            log("surface_event", baseProps, i);
        }

        @Override
        public void logDataMissing(PropertyBag propertyBag) {
            log("data_missing", propertyBag, null);
        }

        @Override
        public void logMarker(String str, int i) {
            log("marker_" + str, null, i);
        }

        @Override
        public void logMarkerEnd(String str, int i) {
            log("marker_end_" + str, null, i);
        }
    }
}
