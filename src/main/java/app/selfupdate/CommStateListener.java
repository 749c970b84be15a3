/*
 * Carries the controller reference for comm state notifications and holds no other state.
 */
package app.selfupdate;

public final class CommStateListener {
  public final DialCommController host;

  public CommStateListener(DialCommController host) {
    this.host = host;
  }
}
