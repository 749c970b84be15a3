/*
 * Schedules callbacks on the main thread's Choreographer. Calls made on the main thread post or
 * remove the cached FrameCallbackAdapter directly, while calls from other threads go to the
 * main-thread executor as a task carrying this wrapper and the callback. The Choreographer and
 * each adapter are created lazily and reused.
 */
package com.facebook.ui.choreographer;

import app.selfupdate.BatchPinRenderer;
import shared.ChoreographerCallback;
import shared.ChoreographerWrapper;
import shared.ExecutorsAdapter;
import shared.FrameCallbackAdapter;
import app.selfupdate.Injector;
import shared.PostFrameCallbackTask;
import shared.RemoveFrameCallbackTask;

import android.view.Choreographer;

import javax.inject.Singleton;

@Singleton
public class DefaultChoreographerWrapper_API16 implements ChoreographerWrapper {
  public static volatile DefaultChoreographerWrapper_API16 instance;

  private final BatchPinRenderer mainThreadExecutor;
  public Choreographer choreographer;

  public DefaultChoreographerWrapper_API16(Injector injector) {
    this.mainThreadExecutor = ExecutorsAdapter.getMainThreadExecutor(injector);
  }

  @Override
  public final void postCallback(final ChoreographerCallback callback) {
    if (mainThreadExecutor.isOnMainThread()) {
      // Choreographer.getInstance returns the calling thread's instance, so fetching it only
      // inside the main-thread branch keeps the cached one the main thread's.
      if (choreographer == null) {
        choreographer = Choreographer.getInstance();
      }
      // Reusing the adapter lets removeCallback pass the same FrameCallback object that was
      // posted.
      if (callback.frameCallback == null) {
        callback.frameCallback = new FrameCallbackAdapter(callback);
      }
      choreographer.postFrameCallback(callback.frameCallback);
    } else {
      mainThreadExecutor.executeOnMainThread(new PostFrameCallbackTask(this, callback));
    }
  }

  @Override
  public final void removeCallback(final ChoreographerCallback callback) {
    if (mainThreadExecutor.isOnMainThread()) {
      if (choreographer == null) {
        choreographer = Choreographer.getInstance();
      }
      // An adapter created here was never posted, so the removal then has no effect.
      if (callback.frameCallback == null) {
        callback.frameCallback = new FrameCallbackAdapter(callback);
      }
      choreographer.removeFrameCallback(callback.frameCallback);
    } else {
      mainThreadExecutor.executeOnMainThread(new RemoveFrameCallbackTask(this, callback));
    }
  }
}
