// Stands in for com.facebook.mediastreaming.opt.xanalytics.XAnalyticsEventLogWriterProviderHolder (media streaming client, native): the service that writes the client's events to the app's analytics.
package com.facebook.mediastreaming.opt.xanalytics;

import com.facebook.mediastreaming.client.livestreaming.interfaces.ServiceProviderHolder;
import com.facebook.xanalytics.XAnalyticsHolder;

/**
 * Hands the app's analytics handle to the live streaming client, which logs its session there.
 */
public class XAnalyticsEventLogWriterProviderHolder extends ServiceProviderHolder {
    public final XAnalyticsHolder analyticsHolder;

    public XAnalyticsEventLogWriterProviderHolder(XAnalyticsHolder analyticsHolder) {
        this.analyticsHolder = analyticsHolder;
    }
}
