/*
 * Single-method callback; its boolean result tells the caller whether the event was consumed.
 */
package app.selfupdate;

/**
 * Listens on a view's event bus for a mode event; returns whether it handled it.
 */
public interface ModeListener {
    boolean handleMode();
}
