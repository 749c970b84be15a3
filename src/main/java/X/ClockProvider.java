/*
 * Resolves the upload manager's wall-clock Clock, service 33585, from the given injector on every
 * call; nothing is cached here.
 */
package X;

import app.selfupdate.Clock;
import app.selfupdate.Injector;
import app.selfupdate.ServiceLocator;

/**
 * The upload manager's clock: wall-clock milliseconds (service 33585), the time its retry states
 * are kept in and that the retry policy compares them with.
 */
public final class ClockProvider {
    private ClockProvider() {
    }

    public static Clock getClock(Injector injector) {
        return (Clock) ServiceLocator.lookup(-1, 33585, injector);
    }
}
