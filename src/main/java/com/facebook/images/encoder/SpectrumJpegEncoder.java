/*
 * Carries no state; its constructor ignores the injector and leaves A02 unset.
 */
package com.facebook.images.encoder;

/** Built by ServiceProvider; holds what it calls on it. */
public class SpectrumJpegEncoder {
    public static SpectrumJpegEncoder A02;

    public SpectrumJpegEncoder(app.selfupdate.Injector injector) {
    }
}
