/*
 * Only holds the event loop given at construction and adds no behaviour of its own.
 */
package app.selfupdate;

import com.facebook.proxygen.EventBase;

/**
 * The video engine's report log ("flytrap"), kept on the engine's event loop for bug reports.
 */
public final class TigonVideoLog {
    public final EventBase eventBase;

    public TigonVideoLog(EventBase eventBase) {
        this.eventBase = eventBase;
    }
}
