package app.selfupdate;

import android.content.Context;

import com.facebook.appboost.disk.classpreload.StartupSecondaryDexPreloadTask;
import com.facebook.bitmaps.SpectrumImageResizer;
import com.facebook.common.classmarkers.loaders.ClassMarkerLoader;
import com.facebook.flipper.inject.SonarInitializer;
import com.facebook.flipper.inject.SonarModule;
import com.facebook.flipper.plugins.composer.ComposerFlipperPlugin;

import java.util.ArrayList;
import java.util.List;

/**
 * The services of part P01 (language packs, on-demand resources, JS bundle updates, video data
 * sources, live queries, class preloading, developer plugins) by the ids the code looks them up
 * under, and the part's start-time initializers.
 */
public final class P01Services {
    private P01Services() {
    }

    public static void register() {
        ServiceLocator.register(41040, SpectrumImageResizer::new);
        ServiceLocator.register(41291, ClassMarkerLoader::$ul_$xXXcom_facebook_common_classmarkers_loaders_ClassMarkerLoader$xXXFACTORY_METHOD);
        ServiceLocator.registerSingleton(StartupSecondaryDexPreloadTask.SERVICE_ID, StartupSecondaryDexPreloadTask::new);

        // Developer plugins: the debugging client, its initializer and its plugin sets.
        ServiceLocator.register(41536, SonarInitializer::createSonarInitializer);
        ServiceLocator.register(41537, SonarModule::getFlipperClient);
        ServiceLocator.register(41328, SonarModule::getFlipperPlugins);
        ServiceLocator.register(41312, SonarModule::getNativePlugins);
        ServiceLocator.register(41792, ComposerFlipperPlugin::getInstance);
        SetProvider.bind(PluginBindingKeys.FLIPPER_PLUGINS, ComposerFlipperPlugin::getInstance);
    }

    /** The part's start-time work: the debugging client and the cold start class preloading. */
    public static List<Initializable> initializers(Injector injector) {
        List<Initializable> list = new ArrayList<>();
        list.add((Initializable) ServiceLocator.lookup(-1, 41536, injector));
        list.add(() -> {
            Context context = ContextProvider.get(injector);
            int flags = AppConfigStore.getInstance().isEnabled("cold_start_class_preload") ? 1 : 0;
            PreloadController.getInstance(injector).startPreloading(context.getApplicationInfo().processName, flags);
        });
        return list;
    }
}
