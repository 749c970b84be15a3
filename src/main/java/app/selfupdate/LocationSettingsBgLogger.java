package app.selfupdate;

import com.facebook.analytics.AnalyticsClientModule;
import com.facebook.analytics.structuredlogger.base.StructuredLogEvent;
import com.facebook.common.util.TriState;

/**
 * Logs background location settings restoration results as sampled structured events and also as
 * debug lines.
 */
public final class LocationSettingsBgLogger extends LoggerBase {
    private final AnalyticsLogger5 logger;

    public LocationSettingsBgLogger(Injector injector, LoggerConfig loggerConfig) {
        super(loggerConfig);
        this.logger = AnalyticsClientModule.provideAnalyticsLogger(injector);
    }

    /**
     * Records a restoration read. The structured event is sent only when sampled, but the debug
     * line is written on every call.
     */
    public final void logBgRestorationGet(RestorationResult restorationResult) {
        StructuredLogEvent event = new StructuredLogEvent(this.logger.obtainEvent("location_settings_bg_restoration_get"), 543);
        String str2 = (String) params.get("logger_param_key_family_device_id");
        if (event.isSampled()) {
            if (restorationResult != null) {
                event.setString(restorationResult.restorationSource, 430);
                // bgOn holds the TriState database value as text, so this is true only when it
                // equals YES's value. An empty bgOn (no state) gives false.
                event.setBoolean(restorationResult.bgOn.equals(String.valueOf(TriState.YES.getDbValue())), 23);
                event.setString(restorationResult.key, 232);
                event.setString(restorationResult.resultMessage, 398);
            }
            // The family device id field is left unset when the parameter is absent.
            if (str2 != null) {
                event.setString(str2, 177);
            }
            event.logEvent();
        }
        Object[] objArr = new Object[5];
        objArr[0] = restorationResult != null ? restorationResult.restorationSource : null;
        objArr[1] = restorationResult != null ? restorationResult.resultMessage : null;
        objArr[2] = restorationResult != null ? restorationResult.key : null;
        objArr[3] = restorationResult != null ? restorationResult.bgOn : null;
        objArr[4] = str2;
        logDebug("logLocationSettingsBgRestorationGet RestorationSource=%s, ResultMessage=%s, key=%s, isBGOn=%s, familyDeviceId=%s", objArr);
    }

    /**
     * Same as logBgRestorationGet, but under the restoration set event name and its own event
     * code.
     */
    public final void logBgRestorationSet(RestorationResult restorationResult) {
        StructuredLogEvent event = new StructuredLogEvent(this.logger.obtainEvent("location_settings_bg_restoration_set"), 544);
        String str2 = (String) params.get("logger_param_key_family_device_id");
        if (event.isSampled()) {
            if (restorationResult != null) {
                event.setString(restorationResult.restorationSource, 430);
                event.setBoolean(restorationResult.bgOn.equals(String.valueOf(TriState.YES.getDbValue())), 23);
                event.setString(restorationResult.key, 232);
                event.setString(restorationResult.resultMessage, 398);
            }
            if (str2 != null) {
                event.setString(str2, 177);
            }
            event.logEvent();
        }
        Object[] objArr = new Object[5];
        objArr[0] = restorationResult != null ? restorationResult.restorationSource : null;
        objArr[1] = restorationResult != null ? restorationResult.resultMessage : null;
        objArr[2] = restorationResult != null ? restorationResult.key : null;
        objArr[3] = restorationResult != null ? restorationResult.bgOn : null;
        objArr[4] = str2;
        logDebug("logLocationSettingsBgRestorationSet RestorationSource=%s, ResultMessage=%s, key=%s, isBGOn=%s, familyDeviceId=%s", objArr);
    }
}
