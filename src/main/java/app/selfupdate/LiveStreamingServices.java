/*
 * Registers the live streaming factories with ServiceLocator under numeric ids. register must run
 * before any of these ids is looked up, or the lookups find nothing to build.
 */
package app.selfupdate;

import java.util.concurrent.Executors;

/**
 * The services of live streaming and doodles that the code looks up by id.
 */
public final class LiveStreamingServices {
    private LiveStreamingServices() {
    }

    public static void register() {
        // The RTMP streamer factory.
        ServiceLocator.registerSingleton(41061, StreamerFactory::new);
        // What each streamer is built with: its own executor (a streamer shuts it down when it
        // stops), the streaming settings and switches, the audio recorder's log, the bitrate
        // policy and the network policy.
        ServiceLocator.register(34282, injector -> Executors.newSingleThreadExecutor());
        // Built once, with the experiment provider taken from the same injector it is given.
        ServiceLocator.registerSingleton(41060, injector -> new StreamingConfig2(injector, ExperimentProvider.get(injector)));
        ServiceLocator.registerSingleton(9585, StreamingFlags::new);
        ServiceLocator.registerSingleton(8830, ThrottlePolicy::create);
    }
}
