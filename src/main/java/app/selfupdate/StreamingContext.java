/*
 * Bundles everything one streamer is built with into a single object of final fields. The
 * constructor makes two choices: which clock to use and how to read the debug switch. The clock is
 * the injected one when present, and otherwise wraps the clock source's now. The debug switch is
 * read from the flags once, at construction. The flags object is also kept as protocolConfig, so
 * other switches can be read later.
 */
package app.selfupdate;

import android.os.Handler;

import com.facebook.quicklog.QuickPerformanceLogger;

import java.util.concurrent.ExecutorService;

/**
 * What one streamer is built with: the handler its listener is called on, its executor, clock,
 * error reporter, settings and loggers. {@link StreamerFactory#createCore} makes a new one for
 * each streamer.
 */
public final class StreamingContext {
    public final Handler handler;
    public final Clock3 clock;
    public final ErrorReporter2 errorReporter;
    public final StreamingConfig2 config;
    public final AudioRecordLogHolder audioRecordLogHolder;
    public final QuickPerformanceLogger performanceLogger;
    public final EncoderConfig encoderConfig;
    public final ExecutorService executor;
    public final StreamingFlags protocolConfig;
    public final boolean debugEnabled;

    public StreamingContext(Handler handler, Clock3 systemClock, ErrorReporter2 errorReporter,
            StreamingConfig2 config, AudioRecordLogHolder audioRecordLogHolder,
            QuickPerformanceLogger performanceLogger, EncoderConfig encoderConfig, ExecutorService executor,
            ClockSource clockSource, StreamingFlags flags) {
        this.handler = handler;
        // The injector's monotonic clock, or the streaming clock source when there is none.
        this.clock = systemClock != null ? systemClock : clockSource::now;
        this.errorReporter = errorReporter;
        this.config = config;
        this.audioRecordLogHolder = audioRecordLogHolder;
        this.performanceLogger = performanceLogger;
        this.encoderConfig = encoderConfig;
        this.executor = executor;
        this.protocolConfig = flags;
        // This is read only once. If the debug flag changes after construction, this context keeps
        // the old value, while protocolConfig still answers live.
        this.debugEnabled = flags.isDebugEnabled();
    }
}
