/*
 * Collects a launched delight's tracking fields plus the animation's own fields and builds a
 * KeyframesRequest from them. The animation names win over the inherited ones: build passes source
 * when it is set and type otherwise, and key when it is set and imageUri otherwise, so a caller
 * may fill either set of fields.
 */
package app.selfupdate;

import java.util.Map;

/**
 * The builder the injector hands out for launched delights (id 41392): the tracking data of a
 * delight (type, text, image), which for a keyframes animation names its source, id and url (the
 * key), the images its layers show by tag and whether it may be cached. source and key are the
 * animation's names for type and imageUri.
 */
public final class KeyframesRequestBuilder extends TrackingDataBuilder {
    public String source;
    public String id;
    public String key;
    public Map extras;
    public boolean cacheable;

    public KeyframesRequestBuilder(Injector injector) {
        super(injector);
    }

    @Override
    public KeyframesRequest build() {
        // Example: with source null and type "sticker", the request's type is "sticker"; with key
        // "k" and imageUri "u", its url is "k".
        return fill(new KeyframesRequest(id, source != null ? source : type, text, key != null ? key : imageUri, extras, cacheable));
    }
}
