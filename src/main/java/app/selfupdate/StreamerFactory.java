/*
 * Singleton factory that assembles the RTMP streaming stack from injected services. createCore
 * gathers the handler, clocks, error reporter, executor, config and loggers into a
 * StreamingContext and wraps it in a StreamingCore. createInterruptedStreamer adds interruption
 * reporting on top of such a core. createStreamer chains those two steps, wraps the result in an
 * RtmpLiveStreamer, optionally in a DvrLiveStreamer, and finally in a RateLimitedStreamer.
 * SdkStreamerFactory calls the first two methods directly and uses createStreamer as its fallback.
 */
package app.selfupdate;

import android.content.Context;
import android.os.Handler;

import com.facebook.quicklog.QuickPerformanceLogger;
import com.facebook.rti.shared.skywalker.SkywalkerSubscriptionConnector;
import com.facebook.video.rtmpssl.FbAndroidRtmpSSLFactoryHolder;
import com.facebook.video.videostreaming.rtmpstreamer.FbImplVideoProtocolFactoryProvider;

import java.util.concurrent.ExecutorService;

import javax.inject.Singleton;

@Singleton
public final class StreamerFactory implements StreamerProvider {
   public static volatile StreamerFactory instance;
   /**
    * Injection scope that every ServiceLocator lookup in this factory goes through.
    */
   public ScopeState injector;
   /**
    * Resolved once at construction and passed into every context this factory builds.
    */
   private final ClockSource clock;

   public StreamerFactory(Injector injector) {
      this.injector = new ScopeState(0, injector);
      this.clock = ClockSource.of(injector);
   }

   public final StreamingCore createCore(EncoderConfig config) {
      Handler handler = (Handler)ServiceLocator.getService(34301, this.injector);
      ServiceLocator.getService(34297, this.injector);
      Clock3 systemClock = (Clock3)ServiceLocator.getService(7, this.injector);
      ErrorReporter2 errorReporter = (ErrorReporter2)ServiceLocator.getService(9850, this.injector);
      ExecutorService executor = (ExecutorService)ServiceLocator.getService(34282, this.injector);
      StreamingConfig2 streamingConfig = (StreamingConfig2)ServiceLocator.getService(41060, this.injector);
      AudioRecordLogHolder audioRecordLogHolder = (AudioRecordLogHolder)ServiceLocator.getService(41057, this.injector);
      QuickPerformanceLogger performanceLogger = (QuickPerformanceLogger)ServiceLocator.getService(41705, this.injector);
      StreamingFlags flags = (StreamingFlags)ServiceLocator.getService(9585, this.injector);
      // Every call builds a new context and core; the clock source is the one argument taken from
      // this factory rather than looked up.
      StreamingContext context = new StreamingContext(handler, systemClock, errorReporter, streamingConfig, audioRecordLogHolder, performanceLogger, config, executor, this.clock, flags);
      return new StreamingCore(context);
   }

   public final InterruptedStreamer createInterruptedStreamer(StreamerParams params) {
      SkywalkerSubscriptionConnector connector = (SkywalkerSubscriptionConnector)ServiceLocator.getService(21, this.injector);
      JsonDeserializer eventLogger = (JsonDeserializer)ServiceLocator.getService(16828, this.injector);
      return new InterruptedStreamer(params, connector, eventLogger);
   }

   public final StreamerParams createStreamer(EncoderConfig config) {
      // DVR here depends only on isDvrEnabled, whereas the SDK path also requires hasDvrOption.
      boolean dvrEnabled = config.isDvrEnabled();
      StreamerBase streamer = this.createInterruptedStreamer(this.createCore(config));
      TrackProvider trackProvider = (TrackProvider)ServiceLocator.getService(8311, this.injector);
      FbAndroidRtmpSSLFactoryHolder sslFactoryHolder = (FbAndroidRtmpSSLFactoryHolder)ServiceLocator.getService(41062, this.injector);
      NetworkPolicy networkPolicy = (NetworkPolicy)ServiceLocator.getService(41065, this.injector);
      Context context = (Context)ServiceLocator.getService(41298, this.injector);
      LiveConfig liveConfig = (LiveConfig)ServiceLocator.getService(8860, this.injector);
      FbImplVideoProtocolFactoryProvider protocolProvider = null;
      // The protocol provider is looked up only when the new core's protocol config enables it;
      // otherwise RtmpLiveStreamer receives null.
      if (streamer.getStreamingCore().protocolConfig.isVideoProtocolEnabled()) {
         protocolProvider = (FbImplVideoProtocolFactoryProvider)ServiceLocator.getService(41063, this.injector);
      }

      // The interrupt-aware streamer becomes the inner layer wrapped by the RTMP streamer.
      streamer = new RtmpLiveStreamer(streamer, networkPolicy, protocolProvider, trackProvider, sslFactoryHolder, context, liveConfig.settings);
      StreamerBase result = streamer;
      // DVR wrapping sits between the RTMP layer and rate limiting, so rate limiting is always the
      // outermost layer.
      if (dvrEnabled) {
         StreamContext streamContext = (StreamContext)ServiceLocator.getService(40973, this.injector);
         result = new DvrLiveStreamer(streamer, streamContext);
      }

      ThrottlePolicy throttlePolicy = (ThrottlePolicy)ServiceLocator.getService(8830, this.injector);
      // With DVR enabled, the chain is RateLimitedStreamer over DvrLiveStreamer over
      // RtmpLiveStreamer over InterruptedStreamer over StreamingCore; without DVR, the DVR layer
      // is absent.
      return new RateLimitedStreamer(result, throttlePolicy);
   }
}
