package com.facebook.video.heroplayer.ipc;

import android.os.IInterface;

/**
 * Binder interface the player service is handed so it can read contextual config values from the
 * app's process.
 */
public interface ContextualConfigListener extends IInterface {
}
