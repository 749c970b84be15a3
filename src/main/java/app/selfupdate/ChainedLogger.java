/*
 * Passes each result map to two loggers in turn, first then second; if the first throws, the
 * second is not called.
 */
package app.selfupdate;

import java.util.Map;

public final class ChainedLogger implements SignalsLogger {
    private final SignalsLogger first;
    private final SignalsLogger second;

    public ChainedLogger(SignalsLogger signalsLogger, SignalsLogger signalsLogger2) {
        this.first = signalsLogger;
        this.second = signalsLogger2;
    }

    @Override
    public final void onResults(Map map) {
        this.first.onResults(map);
        this.second.onResults(map);
    }
}
