package com.facebook.spectrum;

/** Stand-in for the Spectrum image library's configuration: ServiceProvider locks on its class. */
public class Configuration {
}
