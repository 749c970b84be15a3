/*
 * Forwards every broadcast it receives to the LithiumClient as a locale change. It ignores the
 * context, the intent and the receiver context, and does not check the intent's action.
 */
package app.selfupdate;

import android.content.Context;
import android.content.Intent;

import com.facebook.reactivesocket.LithiumClient;

/**
 * Simple {@link ConnectivityReceiver} that notifies {@link LithiumClient}
 * of locale changes.
 */
public final class LocaleChangeReceiver implements ConnectivityReceiver {

  public final LithiumClient client;

  public LocaleChangeReceiver(LithiumClient client) {
    this.client = client;
  }

  @Override
  public void onReceive(Context context, Intent intent, ReceiverContext receiverContext) {
    LithiumClient.onLocaleChanged(this.client);
  }
}
