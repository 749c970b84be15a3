// Stands in for com.facebook.tigon.iface.FacebookLoggingRequestInfo (Tigon, the native HTTP engine): how a request is named in the logs.
package com.facebook.tigon.iface;

/**
 * The names a request is logged under: what it fetches, the stack and the caller.
 */
public class FacebookLoggingRequestInfo {
    public final String logName;
    public final String analyticsTag;
    public final String callerClass;

    public FacebookLoggingRequestInfo(String logName, String analyticsTag, String callerClass) {
        this.logName = logName;
        this.analyticsTag = analyticsTag;
        this.callerClass = callerClass;
    }
}
