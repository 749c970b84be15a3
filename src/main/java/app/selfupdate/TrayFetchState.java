/*
 * Three fetch controller states, from no subscription to subscribed with a network fetch in
 * flight.
 */
package app.selfupdate;

/**
 * Where the stories tray's fetch controller stands: not listening, subscribed to the cached tray,
 * or subscribed while a network fetch runs.
 */
public enum TrayFetchState {
    IDLE,
    SUBSCRIBED,
    SUBSCRIBED_AND_FETCHING
}
