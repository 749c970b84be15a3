/*
 * Holds three facts about a result's origin as public mutable fields. The constructor sets them
 * with no checks, so any of them may be null.
 */
package com.facebook.graphservice.interfaces;

/** How a GraphQL result was obtained: its request id, whether the network part finished, and its source. */
public class Summary {
    public String fbRequestId;
    public boolean isNetworkComplete;
    public String source;

    public Summary(String fbRequestId, boolean isNetworkComplete, String source) {
        this.fbRequestId = fbRequestId;
        this.isNetworkComplete = isNetworkComplete;
        this.source = source;
    }
}
