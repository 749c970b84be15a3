/*
 * Single-method callback that receives effect events keyed by EffectKey.
 */
package app.selfupdate;

/**
 * Handles the effect events it is handed.
 */
public interface EventHandler {
    void onEvent(EffectKey event);
}
