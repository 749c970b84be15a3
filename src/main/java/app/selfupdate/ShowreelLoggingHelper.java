package app.selfupdate;

import android.content.Context;

import com.facebook.graphql.enums.GraphQLShowreelNativeClientName;
import com.facebook.graphql.model.GraphQLMedia;
import com.facebook.graphql.modelutil.BaseModelWithTree;
import com.facebook.showreelnative.common.ShowreelNativeLoggingIdentifiers;

/**
 * The Showreel video plugin's logging (service 41810): its gates, and each message it reports as
 * a showreel_native_error event with the device's year class.
 */
public final class ShowreelLoggingHelper {
    public final BooleanExperimentReader experiments;
    private final AnalyticsLogger5 analyticsLogger;
    private final ScopeState scope;

    public ShowreelLoggingHelper(Injector injector) {
        this.experiments = FeatureFlagsProvider.getInstance(injector);
        this.analyticsLogger = (AnalyticsLogger5) ServiceLocator.lookup(-1, 34199, injector);
        // Kept so logEvent can look up the context service each time it logs.
        this.scope = new ScopeState(1, injector);
    }

    /** The client name as logged: its constant's name, or "null". */
    public static String getClientName(GraphQLShowreelNativeClientName clientName) {
        return clientName == null ? "null" : clientName.toString();
    }

    /** Media is Showreel media when it carries Showreel attribute text. */
    public static boolean isShowreelMedia(GraphQLMedia media) {
        // Reads one string field of the media's model by fixed keys; null and empty both mean not
        // Showreel.
        String attributes = ((BaseModelWithTree) media).getStringValue(-180214992, 293);
        return attributes != null && !attributes.isEmpty();
    }

    public void logEvent(String message, String name, String clientName, String level, ShowreelAttributes attributes, ShowreelNativeLoggingIdentifiers identifiers) {
        // The context is looked up afresh on every call and handed to DeviceTypeHelper for the
        // device type.
        ShowreelErrorLogger.reportError(analyticsLogger, message, name, clientName, level, attributes, identifiers,
                DeviceTypeHelper.getDeviceType((Context) ServiceLocator.getService(0, 41299, scope)));
    }
}
