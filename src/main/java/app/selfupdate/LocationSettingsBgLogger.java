/*
 * Logs background-location restoration outcomes, for both reads (get) and writes (set), as sampled
 * structured analytics events plus a debug line that is always written. The two public methods
 * differ only in event name, event number and debug prefix, so a change to one usually belongs in
 * the other too. The family device id comes from the inherited params map, not from the result.
 */
package app.selfupdate;

import com.facebook.analytics.AnalyticsClientModule;
import com.facebook.analytics.structuredlogger.base.StructuredLogEvent;
import com.facebook.common.util.TriState;

public final class LocationSettingsBgLogger extends LoggerBase {
    private final AnalyticsLogger5 logger;

    public LocationSettingsBgLogger(Injector injector, LoggerConfig loggerConfig) {
        super(loggerConfig);
        this.logger = AnalyticsClientModule.provideAnalyticsLogger(injector);
    }

    public final void logBgRestorationGet(RestorationResult restorationResult) {
        StructuredLogEvent event = new StructuredLogEvent(this.logger.obtainEvent("location_settings_bg_restoration_get"), 543);
        String familyDeviceId = (String) params.get("logger_param_key_family_device_id");
        // Event fields are filled and sent only when the event is sampled; unsampled calls still
        // reach logDebug below.
        if (event.isSampled()) {
            if (restorationResult != null) {
                event.setString(restorationResult.restorationSource, 430);
                // bgOn is compared with the string form of TriState.YES's db value. An empty bgOn,
                // which comes from a null bgState in the builder, therefore logs false instead of
                // being skipped.
                event.setBoolean(restorationResult.bgOn.equals(String.valueOf(TriState.YES.getDbValue())), 23);
                event.setString(restorationResult.key, 232);
                event.setString(restorationResult.resultMessage, 398);
            }
            // A missing family device id is simply left unset on the event.
            if (familyDeviceId != null) {
                event.setString(familyDeviceId, 177);
            }
            event.logEvent();
        }
        // Each result field is null-guarded separately, so a null result still produces a debug
        // line, with nulls in the first four slots.
        Object[] debugArgs = new Object[5];
        debugArgs[0] = restorationResult != null ? restorationResult.restorationSource : null;
        debugArgs[1] = restorationResult != null ? restorationResult.resultMessage : null;
        debugArgs[2] = restorationResult != null ? restorationResult.key : null;
        debugArgs[3] = restorationResult != null ? restorationResult.bgOn : null;
        debugArgs[4] = familyDeviceId;
        logDebug("logLocationSettingsBgRestorationGet RestorationSource=%s, ResultMessage=%s, key=%s, isBGOn=%s, familyDeviceId=%s", debugArgs);
    }

    public final void logBgRestorationSet(RestorationResult restorationResult) {
        // Same flow as logBgRestorationGet, with the set event name and number.
        StructuredLogEvent event = new StructuredLogEvent(this.logger.obtainEvent("location_settings_bg_restoration_set"), 544);
        String familyDeviceId = (String) params.get("logger_param_key_family_device_id");
        if (event.isSampled()) {
            if (restorationResult != null) {
                event.setString(restorationResult.restorationSource, 430);
                event.setBoolean(restorationResult.bgOn.equals(String.valueOf(TriState.YES.getDbValue())), 23);
                event.setString(restorationResult.key, 232);
                event.setString(restorationResult.resultMessage, 398);
            }
            if (familyDeviceId != null) {
                event.setString(familyDeviceId, 177);
            }
            event.logEvent();
        }
        Object[] debugArgs = new Object[5];
        debugArgs[0] = restorationResult != null ? restorationResult.restorationSource : null;
        debugArgs[1] = restorationResult != null ? restorationResult.resultMessage : null;
        debugArgs[2] = restorationResult != null ? restorationResult.key : null;
        debugArgs[3] = restorationResult != null ? restorationResult.bgOn : null;
        debugArgs[4] = familyDeviceId;
        logDebug("logLocationSettingsBgRestorationSet RestorationSource=%s, ResultMessage=%s, key=%s, isBGOn=%s, familyDeviceId=%s", debugArgs);
    }
}
