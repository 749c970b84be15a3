/*
 * Reports playback errors as a sampled structured analytics event. reportError serializes the
 * session id and error code into an extra JSON string and hands it, with the other details, to
 * logError, which fills the event only when it is sampled. A missing identifier is sent as null
 * when no identifier object exists, but as the text "null" when the object exists and the field is
 * empty.
 */
package app.selfupdate;

import com.facebook.analytics.structuredlogger.base.USLEBaseShape0S0000000;
import com.facebook.showreelnative.common.ShowreelNativeLoggingIdentifiers;
import com.facebook.showreelnative.components.ShowreelNativeComponentUtils;

public final class ShowreelErrorLogger {
    public final BooleanExperimentReader logger;

    public ShowreelErrorLogger(Injector injector) {
        this.logger = FeatureFlagsProvider.getInstance(injector);
    }

    public static void reportError(AnalyticsLogger5 analyticsLogger, String errorDomain, String errorMessage, String errorName, String errorDetail, ShowreelAttributes attributes, ShowreelNativeLoggingIdentifiers loggingIdentifiers, int errorCode) {
        // Stays null if serialization fails; logError is still called and sends a null extra.
        String json = null;
        try {
            F4P mapper = JsonMapperHolder.get();
            String sessionId = null;
            // With no identifiers the session id is null; with identifiers but no session id it
            // becomes the text "null".
            if (loggingIdentifiers != null) {
                sessionId = loggingIdentifiers.sessionId;
                if (sessionId == null) {
                    sessionId = "null";
                }
            }
            json = mapper.A0V(new ShowreelNativeComponentUtils.DefaultErrorExtra(sessionId, errorCode));
        } catch (Dyd e) {
            Logger3.error("ShowreelNativeComponentUtils", "Serialize DefaultErrorExtra to json failed", e);
        }
        logError(analyticsLogger, errorDomain, errorMessage, errorName, errorDetail, attributes, loggingIdentifiers, json);
    }

    public static void logError(AnalyticsLogger5 analyticsLogger, String errorDomain, String errorMessage, String errorName, String errorDetail, ShowreelAttributes attributes, ShowreelNativeLoggingIdentifiers loggingIdentifiers, String extraJson) {
        AnalyticsLogger3 event = analyticsLogger.createEvent("showreel_native_error");
        USLEBaseShape0S0000000 shape = new USLEBaseShape0S0000000(event, 835);
        // Unsampled events are dropped without reading any argument.
        if (shape.isSampled()) {
            String attributeValue = null;
            String adId = null;
            String videoId = null;
            String trackingId = null;
            // Each value goes into the shape slot given by the number beside it.
            USLEBaseShape0S0000000 builder = shape.withString(errorDomain, 146).withString(errorMessage, 147).withString(errorName, 357);
            builder.withString(errorDetail, 151);
            if (attributes != null) {
                attributeValue = attributes.value;
            }
            builder.withString(attributeValue, 471);
            if (loggingIdentifiers != null) {
                adId = loggingIdentifiers.adId;
                if (adId == null) {
                    adId = "null";
                }
            }
            builder.withString(adId, 13);
            if (loggingIdentifiers != null) {
                videoId = loggingIdentifiers.videoId;
                if (videoId == null) {
                    videoId = "null";
                }
            }
            builder.withString(videoId, 515);
            if (loggingIdentifiers != null) {
                trackingId = loggingIdentifiers.trackingId;
                if (trackingId == null) {
                    trackingId = "null";
                }
            }
            builder.withString(trackingId, 485);
            builder.withString(extraJson, 173);
            builder.log();
        }
    }
}
