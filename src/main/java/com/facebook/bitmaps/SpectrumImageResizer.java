/*
 * Builds one Spectrum instance from the Context the injector provides, once per resizer, and keeps
 * it in a final field.
 */
package com.facebook.bitmaps;

import app.selfupdate.ContextProvider;
import app.selfupdate.Injector;

import com.facebook.spectrum.Spectrum;

/**
 * The image resizer backed by the native Spectrum library (service 41040); the resizer module
 * chooses it only while its gate is on and the library is available.
 */
public class SpectrumImageResizer implements app.selfupdate.FGp {
    public final Spectrum spectrum;

    public SpectrumImageResizer(Injector injector) {
        this.spectrum = Spectrum.make(ContextProvider.get(injector));
    }
}
