/*
 * SmartCaptureLoggerImpl subclass whose constructor takes an injector and stores nothing.
 */
package app.selfupdate;

import shared.SmartCaptureLoggerImpl;

/** Built by ServiceProvider for 41076: the smart capture logger. */
public class Flx extends SmartCaptureLoggerImpl {
    public Flx(Injector injector) {
    }
}
