// Stands in for com.facebook.tigon.TigonError: the HTTP engine's description of a failed request.
package com.facebook.tigon;

/**
 * A failed request as the HTTP engine reports it: its category, the error domain with the
 * domain's own code, and a detail for analytics.
 */
public class TigonError {
    public final int mCategory;
    public final String mErrorDomain;
    public final int mDomainErrorCode;
    public final String mAnalyticsDetail;

    public TigonError(int category, String errorDomain, int domainErrorCode, String analyticsDetail) {
        this.mCategory = category;
        this.mErrorDomain = errorDomain;
        this.mDomainErrorCode = domainErrorCode;
        this.mAnalyticsDetail = analyticsDetail;
    }

    @Override
    public String toString() {
        return "TigonError(error=" + mCategory + ", domain=" + mErrorDomain + ", code=" + mDomainErrorCode
                + ", detail=" + mAnalyticsDetail + ")";
    }
}
