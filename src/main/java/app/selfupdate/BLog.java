package app.selfupdate;

/**
 * Static logging to Android's log under the name the draft story store uses: the same calls as
 * {@link Logger3}.
 */
public final class BLog extends Logger3 {

    private BLog() {
    }
}
