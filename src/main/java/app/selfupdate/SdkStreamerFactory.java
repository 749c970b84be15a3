/*
 * Singleton provider that tries to build an SDK-backed streaming session and falls back to the
 * plain StreamerFactory path. For an SDK-capable config, it has StreamerFactory build a core and
 * an interrupt-aware streamer, optionally wraps that streamer for DVR, and then wraps the result
 * in a StreamingSdkSessionWrapper built from the provider's dependencies. A config that is not SDK
 * capable, or any throwable during that assembly, leaves the result null, and
 * StreamerFactory.createStreamer is used instead.
 */
package app.selfupdate;

import com.facebook.inject.APAProviderShape0S0000000;

import javax.inject.Singleton;

@Singleton
public final class SdkStreamerFactory implements StreamerProvider {
   public static volatile SdkStreamerFactory instance;
   public ScopeState injector;
   public static final Class tag;

   static {
      tag = SdkStreamerFactory.class;
   }

   public SdkStreamerFactory(Injector injector) {
      this.injector = new ScopeState(2, injector);
   }

   public final StreamerParams createStreamer(EncoderConfig config) {
      StreamerParams result;
      if (config.isSdkCapable()) {
         // DVR is used on this path only when the option exists and is also enabled.
         boolean dvrEnabled = config.hasDvrOption() && config.isDvrEnabled();

         try {
            StreamingCore core = ((StreamerFactory)ServiceLocator.getService(1, 41061, this.injector)).createCore(config);
            StreamerBase streamer = ((StreamerFactory)ServiceLocator.getService(1, 41061, this.injector)).createInterruptedStreamer(core);
            if (dvrEnabled) {
               // This StreamContext is looked up through StreamerFactory's injector scope, not
               // through this factory's own scope.
               StreamContext streamContext = (StreamContext)ServiceLocator.getService(40973, ((StreamerFactory)ServiceLocator.getService(1, 41061, this.injector)).injector);
               streamer = new DvrLiveStreamer(streamer, streamContext);
            }

            APAProviderShape0S0000000 provider = (APAProviderShape0S0000000)ServiceLocator.getService(25770, this.injector);
            result = new StreamingSdkSessionWrapper(streamer, ContextProvider.getContext(provider), ProviderHelper.create(provider), FacecastLogger.create(provider), NetworkPolicy.create(provider), new RtmpTlsFactoryHolder(ContextProvider.getApplicationContext(provider), LiveConfig.create(provider), StreamingModule.provideInstance(provider)), AnalyticsProviderFactory.create(provider));
         } catch (Throwable e) {
            // Because Throwable is caught, errors as well as exceptions fall through to the
            // fallback path.
            Logger3.logError(tag, e, "Failed to create the SDK streamer, fall back to RTMP", new Object[0]);
            result = null;
         }
      } else {
         result = null;
      }

      // Null covers both the incapable and the failed case; the fallback yields a rate-limited
      // RTMP streamer.
      return result == null ? ((StreamerFactory)ServiceLocator.getService(1, 41061, this.injector)).createStreamer(config) : result;
   }
}
