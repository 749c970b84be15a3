package app.selfupdate;

import java.util.Map;

/**
 * Receives the shared results map once every signal in a manager has finished.
 */
public interface SignalsCallback {
    void onSignalsAvailable(Map map);
}
