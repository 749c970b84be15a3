/*
 * Holds one eagerly created instance, which getInstance returns whatever injector is given.
 */
package surfaces;

import app.selfupdate.Injector;

/** Receives the messages that carry confirmation codes. One per application. */
public final class SmsReceiver {
    private static final SmsReceiver INSTANCE = new SmsReceiver();

    private SmsReceiver() {
    }

    public static SmsReceiver getInstance(Injector injector) {
        return INSTANCE;
    }
}
