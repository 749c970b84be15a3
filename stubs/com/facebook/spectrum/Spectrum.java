// Stands in for com.facebook.spectrum.Spectrum (the native Spectrum image transcoding library).
package com.facebook.spectrum;

import android.content.Context;

import com.facebook.soloader.SoLoader;

/**
 * The entry to the native image transcoder. It works only where its native library loads; the
 * app ships none here, so {@link #isAvailable()} tells the callers to use the Java path.
 */
public final class Spectrum {
    private final Context context;

    private Spectrum(Context context) {
        this.context = context;
    }

    public static Spectrum make(Context context) {
        return new Spectrum(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    /** Whether the native library loads in this process. */
    public boolean isAvailable() {
        return context != null && SoLoader.loadLibrary("spectrum");
    }
}
