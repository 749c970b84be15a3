package app.selfupdate;

/**
 * Collects the tracking data of a launched delight: its type, text and image.
 */
public class TrackingDataBuilder {
    public String type;
    public String text;
    public String imageUri;

    public TrackingData build() {
        return new TrackingData(null, type, text, imageUri);
    }
}
