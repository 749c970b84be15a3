/*
 * Groups three sets of integer codes in one holder that is never instantiated: media source states
 * from IDLE to RELEASED, two upload categories, and the upload event codes the upload logger
 * records. Every value lies between -128 and 127, where Java boxing hands out one shared Integer
 * per value, so comparing these constants with == still matches equal codes.
 */
package X;

/**
 * Shared integer codes: the states of a streaming media source, the upload categories and the
 * upload event codes that the upload logger records.
 */
public final class AbrState {

    // Media source states.
    public static final Integer IDLE = 0;
    public static final Integer PREPARING = 1;
    public static final Integer PREPARED = 2;
    public static final Integer STOPPED = 3;
    public static final Integer ERROR = 4;
    public static final Integer RELEASED = 5;

    // Upload categories.
    public static final Integer TYPE_DEFAULT = 0;
    /**
     * TYPE_DEFAULT is also the event kind that EventSubscriber dispatches when the network comes
     * back.
     */
    public static final Integer TYPE_MEDIA = 1;

    // Upload events.
    public static final Integer EVENT_ENQUEUED = 0;
    public static final Integer EVENT_OPTIMISTIC_ENQUEUED = 1;
    public static final Integer EVENT_RETRY = 2;
    public static final Integer EVENT_RETRY_LOOP = 3;
    /**
     * No event code is defined for 4; the three progress events take 5 to 7.
     */
    public static final Integer EVENT_PROGRESS_5 = 5;
    public static final Integer EVENT_PROGRESS_6 = 6;
    public static final Integer EVENT_PROGRESS_7 = 7;
    public static final Integer EVENT_STATE_ON = 8;
    public static final Integer EVENT_STATE_OFF = 9;
    public static final Integer EVENT_UPLOAD_ABANDONED = 10;
    public static final Integer EVENT_WAITING_REMOVED = 11;
    public static final Integer EVENT_CANCELLED = 12;
    public static final Integer EVENT_OPTIMISTIC_CANCELLED = 13;
    public static final Integer EVENT_FAILED_CANCELLED = 14;
    public static final Integer EVENT_OPTIMISTIC_ABORTED = 15;
    public static final Integer EVENT_OPTIMISTIC_FAILED = 16;
    public static final Integer EVENT_FAILURE_NO_RETRY = 17;
    public static final Integer EVENT_SUCCEEDED = 18;
    public static final Integer EVENT_OPTIMISTIC_SUCCEEDED = 19;

    /**
     * Private, so this holder of constants is never instantiated.
     */
    private AbrState() {
    }
}
