/*
 * Carries six values fixed at construction: four boolean switches and an output width and height.
 * All fields are public and final, so callers read them directly, and changing any setting means
 * building a new instance.
 */
package app.selfupdate;

// EncodeSettings2 — immutable encode configuration (four flags, width, height).
public final class EncodeSettings2 {
    public final boolean useHardwareEncoder;
    public final boolean useSoftwareFallback;
    public final boolean keepAspect;
    public final boolean hasAudio;
    public final int width;
    public final int height;

    public EncodeSettings2(
            final boolean useHardwareEncoder,
            final boolean useSoftwareFallback,
            final boolean keepAspect,
            final boolean hasAudio,
            final int width,
            final int height) {
        this.useHardwareEncoder = useHardwareEncoder;
        this.useSoftwareFallback = useSoftwareFallback;
        this.keepAspect = keepAspect;
        this.hasAudio = hasAudio;
        this.width = width;
        this.height = height;
    }
}
