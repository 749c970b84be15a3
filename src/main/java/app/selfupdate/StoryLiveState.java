/*
 * Live lifecycle states of a story; LiveStateModifier publishes a state's ordinal as live_state.
 */
package app.selfupdate;

public enum StoryLiveState {
    LIVE_ADDED, LIVE_UPDATED, FETCHED_AFTER_LIVE_ADDED, FETCHED_AFTER_LIVE_UPDATED;
    public boolean seen;
}
