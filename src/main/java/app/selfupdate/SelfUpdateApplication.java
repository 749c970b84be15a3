package app.selfupdate;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * The application: reads the shipped config values, builds the injector and registers every area's
 * services, then runs the initializers. Its resources are then the downloaded resources that the
 * initializers build (a loaded language pack's texts first).
 */
public class SelfUpdateApplication extends Application {
    private Resources downloadedResources;

    @Override
    public Resources getResources() {
        Resources downloaded = downloadedResources;
        return downloaded != null ? downloaded : super.getResources();
    }

    /** The resources under the downloaded ones, which those fall back to. */
    public static Resources baseResources(Context context) {
        return context instanceof SelfUpdateApplication ? ((SelfUpdateApplication) context).getBaseContext().getResources()
                : context.getResources();
    }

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
            if (initializer instanceof DownloadedResources) {
                downloadedResources = (DownloadedResources) initializer;
            }
        }
    }
}
