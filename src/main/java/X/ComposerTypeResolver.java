/*
 * Gives the composer type a post came from for publish session events, falling back when data is
 * missing.
 */
package X;

import com.facebook.composer.publish.api.model.PublishPostParams;

/**
 * Names the kind of composer a post came from, for publish session events.
 */
public final class ComposerTypeResolver {
    private ComposerTypeResolver() {
    }

    /** The post's composer type; "edit" without post params (an edit). */
    public static String resolve(PublishPostParams params) {
        if (params == null) {
            return "edit";
        }
        String type = params.getComposerType();
        // Params that carry no composer type are reported as "status".
        return type == null ? "status" : type;
    }
}
