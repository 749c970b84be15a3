/*
 * Service event with id 73 carrying a key and a value; StateTrackerUpdateTask applies it when the
 * key matches.
 */
package app.selfupdate;

public final class StateChangeEvent implements ServiceEvent {
    public final String key;
    public final String value;

    public StateChangeEvent(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public int getEventId() {
        return 73;
    }
}
