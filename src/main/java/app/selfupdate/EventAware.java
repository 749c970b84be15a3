/*
 * Receives effect events and accepts the listener it should register with.
 */
package app.selfupdate;

public interface EventAware {
    void onEvent(EffectKey effectKey);

    void setEventListener(EffectEventListener effectEventListener);
}
