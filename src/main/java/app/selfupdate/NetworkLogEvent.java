/*
 * Each constant carries the snake_case string that getName returns, which is separate from the
 * enum's own name().
 */
package app.selfupdate;

/**
 * Events of a feed network request that the feed log records.
 */
public enum NetworkLogEvent {
    NETWORK_NEXT("network_next"),
    NETWORK_NEXT_IS_NULL("network_next_is_null"),
    NETWORK_COMPLETED("network_completed"),
    NETWORK_ERROR("network_error");

    private final String name;

    NetworkLogEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
