/*
 * Maps an event number to its log name: two known events get fixed names and every other event
 * gets a generated one.
 */
package surfaces;

import app.selfupdate.AbrState;

/** The names of the confirmation screen's events. */
public final class ConfirmEventNames {
    private ConfirmEventNames() {
    }

    public static String getName(Integer event) {
        if (event == AbrState.SCREEN_STARTED) {
            return "screen_started";
        }
        if (event == AbrState.SCREEN_DISMISSED) {
            return "screen_dismissed";
        }
        // Any other value gets a generated name; for example, 7 gives event_7.
        return "event_" + event;
    }
}
