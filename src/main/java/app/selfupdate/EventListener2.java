/*
 * Listener interface that is handed a PlaybackEvent through its onEvent method.
 */
package app.selfupdate;

public interface EventListener2 {
    void onEvent(PlaybackEvent event);
}
