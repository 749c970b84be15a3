/*
 * Encoder lifecycle states, moving from UNINTIIALIZED through INITIALIZED and STARTED to STOPPED.
 */
package app.selfupdate;

public enum EncoderState {
    UNINTIIALIZED,
    INITIALIZED,
    STARTED,
    STOPPED,
    ;
}
