/*
 * A one-way flag: state starts at COLD_START, and loadIsNotColdStartRunMarker moves it to
 * NOT_COLD_START with no way back.
 */
package app.selfupdate;

/**
 * What kind of start the app is in (service 8513): a cold start until the feed says otherwise.
 */
public class StartupStateHolder {
    public enum StartupState {
        COLD_START,
        NOT_COLD_START
    }

    /**
     * volatile, so other threads see the change.
     */
    public volatile StartupState state = StartupState.COLD_START;

    /** The start is no longer measured as a cold start. */
    public void loadIsNotColdStartRunMarker() {
        state = StartupState.NOT_COLD_START;
    }
}
