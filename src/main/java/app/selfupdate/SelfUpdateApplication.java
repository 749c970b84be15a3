package app.selfupdate;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * The application: reads the shipped config values, builds the injector and registers every part's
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
        P03Services.register();
        P06Services.register();
        P01Services.register();
        P10Services.register();
        P05Services.register();
        P11Services.register();
        LanguagePackServices.register();
        P02Services.register();
        P02UploadServices.register();
        FeedModelServices.register();
        P09Services.register();
        P14Services.register();
        P15Services.register();
        P13Services.register();
        P08Services.register();
        P04Services.register();
        P22Services.register();
        P16Services.register();
        P07Services.register();
        P00Services.register();
        P07CollectionServices.register();
        for (Initializable initializer : SelfUpdateInitializers.list(ServiceLocator.get(this))) {
            initializer.init();
            if (initializer instanceof DownloadedResources) {
                downloadedResources = (DownloadedResources) initializer;
            }
        }
    }
}
