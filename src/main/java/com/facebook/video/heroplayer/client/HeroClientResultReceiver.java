/*
 * Runs a one-shot callback when any result arrives, ignoring the code and bundle.
 */
package com.facebook.video.heroplayer.client;

import android.os.Bundle;
import android.os.ResultReceiver;

public final class HeroClientResultReceiver extends ResultReceiver {
    private Runnable callback;

    @Override // android.os.ResultReceiver
    public final void onReceiveResult(int i, Bundle bundle) {
        Runnable runnable = this.callback;
        if (runnable != null) {
            runnable.run();
        }
        // Cleared after running, so any later result does nothing.
        this.callback = null;
    }

    public HeroClientResultReceiver(Runnable runnable) {
        super(null);
        this.callback = runnable;
    }
}
