/*
 * Each call writes one debug line; nothing is stored and no key is built.
 */
package app.selfupdate;

import com.facebook.common.callercontext.CallerContext;

/** Logs the size each caller shows its images at, the size their cache entries are made for. */
public final class ImageCacheKeyHelper {
    private ImageCacheKeyHelper() {
    }

    public static void addCacheKey(CallerContext callerContext, int width, int height) {
        // A null caller context logs null as the name. A 300 by 200 call logs the class name with
        // 300x200.
        DebugLog.log("ImageCacheKey", "%s shows its image at %dx%d",
                callerContext == null ? null : callerContext.callingClassName, width, height);
    }
}
