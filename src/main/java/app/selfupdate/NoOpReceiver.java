/*
 * Implements ConnectivityReceiver with an onReceive that ignores the broadcast and its receiver
 * context.
 */
package app.selfupdate;

import android.content.Context;
import android.content.Intent;

public final class NoOpReceiver implements ConnectivityReceiver {

  /** Does nothing. */
  @Override
  public void onReceive(Context context, Intent intent, ReceiverContext receiverContext) {
  }
}
