/*
 * Each field is declared as Integer, so its initializer autoboxes through Integer.valueOf. Every
 * constant with the same small value is therefore the same object; for example, DEFAULT, NONE and
 * SPEED_TEST at 0 are one instance.
 */
package app.selfupdate;

/**
 * Small integer codes compared by identity (boxed from the shared Integer cache): fetch
 * priorities of language resources, badge visibilities, story model sources, upload log events
 * and the speed test's outcome type.
 */
public final class NetworkTypes {
    public static final Integer DEFAULT = 0;

    public static final Integer DEFAULT_PRIORITY = 0;
    public static final Integer CURRENT_VERSION = 1;
    public static final Integer NEXT_VERSION = 2;
    public static final Integer OTHER_VERSION = 3;

    public static final Integer NONE = 0;
    public static final Integer VISIBLE = 1;
    public static final Integer HIDDEN = 2;

    /**
     * NETWORK shares its value, and so its boxed object, with CURRENT_VERSION, VISIBLE and
     * SSIM_END. Only the field a value came from gives it meaning.
     */
    public static final Integer NETWORK = 1;

    public static final Integer SSIM_START = 0;
    public static final Integer SSIM_END = 1;
    public static final Integer SEGMENT_TRANSCODE_FAILED = 2;
    public static final Integer SEGMENTED_TRANSCODE_SUCCEEDED = 3;

    public static final Integer SPEED_TEST = 0;

    /**
     * The private constructor stops instances, since the class only holds constants.
     */
    private NetworkTypes() {
    }
}
