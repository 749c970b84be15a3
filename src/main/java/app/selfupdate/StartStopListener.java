/*
 * Listener with paired onStart and onStop notifications, neither taking any arguments.
 */
package app.selfupdate;

public interface StartStopListener {

    void onStart();

    void onStop();
}
