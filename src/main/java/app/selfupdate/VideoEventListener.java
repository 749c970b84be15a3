/*
 * Every callback defaults to an empty body, so adding a callback here does not break existing
 * listeners.
 */
package app.selfupdate;

import com.facebook.video.heroplayer.ipc.HttpTransferEndEvent;

/**
 * Told of a video's format decisions, finished media transfers and logged events; a listener overrides the
 * callbacks it wants and ignores the others.
 */
public interface VideoEventListener {
    default void onAbrDecision(AbrDecisionInfo decision) {
    }

    default void onHttpTransferEnd(HttpTransferEndEvent event) {
    }

    default void onEvent(LoggingEvent event) {
    }
}
