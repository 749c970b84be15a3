/*
 * An immutable bus event carrying a video id and two flags. getEventCode always returns 97, which
 * lets subscribers on a player's bus pick it out.
 */
package app.selfupdate;

/** A living room video was rewound or brought back to live, and whether it is paused. */
public final class LivingRoomRewoundEvent implements BusEvent {
    /** The code this event goes by on a player's bus. */
    public static final int EVENT_CODE = 97;

    public final String videoId;
    public final boolean rewound;
    public final boolean paused;

    public LivingRoomRewoundEvent(String videoId, boolean rewound, boolean paused) {
        this.videoId = videoId;
        this.rewound = rewound;
        this.paused = paused;
    }

    @Override
    public int getEventCode() {
        return EVENT_CODE;
    }
}
