/*
 * Gathers a delight's type, text and image in public fields and builds TrackingData from them,
 * leaving the opaque tracking value null.
 */
package app.selfupdate;

/**
 * Collects the tracking data of a launched delight: its type, text and image. The builder of
 * id 41392 is also read as a Keyframes document's builder, so it keeps those sources as well.
 */
public class TrackingDataBuilder extends KeyframesDocumentBuilder {
    public String type;
    public String text;
    public String imageUri;

    public TrackingDataBuilder() {
    }

    public TrackingDataBuilder(Injector injector) {
        super(injector);
    }

    @Override
    public TrackingData build() {
        // The new data goes through the inherited fill step, and fill's result is what gets
        // returned.
        return fill(new TrackingData(null, type, text, imageUri));
    }
}
