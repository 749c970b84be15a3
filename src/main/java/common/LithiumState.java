/*
 * Two states: usable, or paused in the background.
 */
package common;

/**
 * Whether the live connection may be used: the app is in use, or paused in the background.
 */
public enum LithiumState {
    AVAILABLE,
    PAUSED
}
