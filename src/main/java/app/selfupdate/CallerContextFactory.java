/*
 * On each call, builds an image-load caller context from the analytics tag fixed at construction,
 * through CallerContext.A0A.
 */
package app.selfupdate;

import com.facebook.common.callercontext.CallerContext;

/** Makes the caller context image loads are tagged with: the surface's, by its analytics tag. */
public final class CallerContextFactory {
    private final String analyticsTag;

    public CallerContextFactory(String analyticsTag) {
        this.analyticsTag = analyticsTag;
    }

    public Object getOrCreateCallerContext(ThemedContext context) {
        return CallerContext.A0A(analyticsTag);
    }
}
