/*
 * Callback contract that receives a CommStatus through onStatusChanged.
 */
package app.selfupdate;

public interface StatusListener {
  void onStatusChanged(CommStatus status);
}
