/*
 * Emulates frame callbacks by posting each callback's runnable to a main-looper Handler with zero
 * delay, so the callback runs on the main thread after messages already queued.
 */
package com.facebook.ui.choreographer;

import shared.ChoreographerCallback;
import shared.ChoreographerRunnable;
import shared.ChoreographerWrapper;

import android.os.Handler;
import android.os.Looper;

import javax.inject.Singleton;

@Singleton
public class DefaultChoreographerWrapper_API15 implements ChoreographerWrapper {
  public static volatile DefaultChoreographerWrapper_API15 instance;

  private final Handler handler = new Handler(Looper.getMainLooper());

  @Override
  public final void postCallback(ChoreographerCallback callback) {
    // The runnable is cached on the callback so removeCallback passes the same object, since
    // Handler.removeCallbacks matches by identity.
    if (callback.runnable == null) {
      callback.runnable = new ChoreographerRunnable(callback);
    }
    handler.postDelayed(callback.runnable, 0L);
  }

  @Override
  public final void removeCallback(ChoreographerCallback callback) {
    // A runnable created here was never posted, so the removal then does nothing.
    if (callback.runnable == null) {
      callback.runnable = new ChoreographerRunnable(callback);
    }
    handler.removeCallbacks(callback.runnable);
  }
}
