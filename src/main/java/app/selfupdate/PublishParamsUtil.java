/*
 * One null-tolerant check on publish post params.
 */
package app.selfupdate;

import com.facebook.composer.publish.api.model.PublishPostParams;

/** Checks on a post's publish parameters. */
public final class PublishParamsUtil {
    private PublishParamsUtil() {
    }

    /** A new post (not an edit) with a composer session to publish from. */
    public static boolean isPublishable(PublishPostParams params) {
        // Only the presence of composerSessionId is tested, and null params give false.
        return params != null && params.composerSessionId != null;
    }
}
