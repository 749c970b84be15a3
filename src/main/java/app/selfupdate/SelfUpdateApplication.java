package app.selfupdate;

import android.app.Application;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * The application: reads the shipped config values, builds the injector and registers every part's
 * services, then runs the initializers.
 */
public class SelfUpdateApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            AppConfigStore.getInstance().load(getResources().openRawResource(R.raw.app_config));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        new ApplicationInjector(this);
        CoreServices.register();
        DataServices.register();
        ConfigServices.register();
        ModelServices.register();
        NewsFeedServices.register();
        SelfUpdateServices.register();
        VideoPlaybackServices.register();
        DelightsServices.register();
        PlatformServices.register();
        ReactScreenServices.register();
        SurfaceServices.register();
        EffectPluginServices.register();
        LanguagePackServices.register();
        UploadServices.register();
        VideoUploadServices.register();
        FeedModelServices.register();
        StoryViewerServices.register();
        FeedCacheServices.register();
        MapAndRankingServices.register();
        AREngineServices.register();
        MediaServices.register();
        LiveStreamingServices.register();
        TvDiscoveryServices.register();
        CompassSignalServices.register();
        ClientRankedFeedServices.register();
        UserAgentServices.register();
        FreshFeedCollectionServices.register();
        for (Initializable initializer : SelfUpdateInitializers.list(ServiceLocator.get(this))) {
            initializer.init();
        }
    }
}
