// Stands in for com.facebook.proxygen.ProxygenRadioMeter (the native HTTP stack's radio activity meter).
package com.facebook.proxygen;

/**
 * Counts the time the device's radio is kept awake by the HTTP stack.
 */
public class ProxygenRadioMeter {
    public ProxygenRadioMeter(boolean logOnly) {
    }
}
