/*
 * Callback interface for start, stop and visibility-change notifications.
 */
package app.selfupdate;

public interface LifecycleListener {

  public void onStart();

  public void onStop();

  public void onVisibilityChanged(boolean isVisible);
}
