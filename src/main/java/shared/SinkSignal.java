/*
 * Fans one results map out to several SignalsLogger instances, the default sink first, and each
 * gets the same map object.
 */
package shared;

import app.selfupdate.SignalsLogger;

import java.util.Map;

/** Hands the gathered signals to the default sink, then to each sink the plugins bind. */
public final class SinkSignal implements SignalsLogger {
    private final SignalsLogger defaultSink;
    private final SinkProvider sinkProvider;

    public SinkSignal(SignalsLogger defaultSink, SinkProvider sinkProvider) {
        this.defaultSink = defaultSink;
        this.sinkProvider = sinkProvider;
    }

    @Override
    public void onResults(Map results) {
        defaultSink.onResults(results);
        // sinks() is asked again on every call. An element that is not a SignalsLogger throws
        // ClassCastException, and an exception from any sink stops the sinks after it.
        for (Object sink : sinkProvider.sinks()) {
            ((SignalsLogger) sink).onResults(results);
        }
    }
}
