/*
 * Runnable that connects the controller reached through callback.owner.host and does nothing else,
 * so running it is what starts the connection.
 */
package app.selfupdate;

public final class CommStartTask implements Runnable {
  public static final String __redex_internal_original_name = "com.facebook.video.tv.dial.comms.VideoDialCommBase$2";
  public final CommCallback callback;

  public CommStartTask(CommCallback commCallback) {
    this.callback = commCallback;
  }

  @Override // java.lang.Runnable
  public final void run() {
    DialCommController.connect(this.callback.owner.host);
  }
}
