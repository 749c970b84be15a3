/*
 * Builds and tests publish flag bit sets, where bit 1 tracks media and bit 2 a link.
 */
package app.selfupdate;

import com.facebook.composer.publish.api.model.PublishPostParams;

public final class PublishFlags {
    public static int getPublishFlags(PublishPostParams params) {
        // Null params give 1; otherwise media with a link gives 3, a link alone 2, and neither 0.
        int flags = 1;
        if (params != null) {
            if (params.mediaUri == null) {
                flags = 0;
            }
            if (params.linkUrl != null) {
                flags |= 2;
            }
        }
        return flags;
    }
    
    /**
     * True if any bit of i is set in the source's flags, e.g. flags 3 with i 2.
     */
    public static boolean hasFlag(PublishFlagSource hasFlag, int i) {
        int flags = hasFlag.getFlags();
        int and = flags & i;
        if (and != 0) {
            return true;
        }
        return false;
    }
}
