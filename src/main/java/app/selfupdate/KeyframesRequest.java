/*
 * A TrackingData that also carries what a Keyframes animation load needs: the layer images by tag,
 * the cacheable flag and a session id. Only code in this package can construct it, and each
 * instance draws its own random session id.
 */
package app.selfupdate;

import java.util.Map;
import java.util.UUID;

/**
 * The tracking data of a launched delight that also serves as the request for its animation:
 * where it comes from (the type, or source), its id, text and url, the images its layers show by
 * tag, whether it may be cached, and the session it is loaded in.
 */
public final class KeyframesRequest extends TrackingData {
    /**
     * Drawn when the object is created, so each request gets its own session, even for the same
     * animation.
     */
    public final UUID sessionId = UUID.randomUUID();
    public final boolean cacheable;
    /**
     * The caller's map is kept as given, not copied, so later changes to it show here.
     */
    private final Map extras;

    KeyframesRequest(String id, String type, String text, String url, Map extras, boolean cacheable) {
        super(id, type, text, url);
        this.extras = extras;
        this.cacheable = cacheable;
    }

    /** The images the animation's bitmap layers show, by layer tag (null: none). */
    public Map getExtras() {
        return extras;
    }
}
