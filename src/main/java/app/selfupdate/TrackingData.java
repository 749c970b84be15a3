/*
 * Holds a tracking payload as four strings kept as given; only the image string is converted, to
 * an Android Uri, and only when asked.
 */
package app.selfupdate;

import android.net.Uri;

/**
 * Tracking payload of a story or a launched delight: the opaque tracking string, or the delight's
 * type, text and image. A delight's data is built by the builder of id 41392, which is also read as
 * a Keyframes document's builder, so it is a document too.
 */
public class TrackingData extends KeyframesDocument {
    /**
     * Always null when the data is built by TrackingDataBuilder, which passes null here.
     */
    public final String value;
    public final String type;
    public final String text;
    public final String imageUri;

    public TrackingData(String value, String type, String text, String imageUri) {
        this.value = value;
        this.type = type;
        this.text = text;
        this.imageUri = imageUri;
    }

    public String getValue() {
        return value;
    }

    /** The image to show, or null. */
    public Uri getUri() {
        // Parses the string anew on every call; nothing is cached.
        return imageUri == null ? null : Uri.parse(imageUri);
    }
}
