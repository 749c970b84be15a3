package app.selfupdate;

import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;

/**
 * What the code reads from an injector's context.
 */
public final class ContextHelper {
    private ContextHelper() {
    }

    public static Resources getResources(Injector injector) {
        return ContextProvider.get(injector).getResources();
    }

    public static String getPackageName(Injector injector) {
        return ContextProvider.get(injector).getPackageName();
    }

    public static AudioManager getAudioManager(Injector injector) {
        return (AudioManager) ContextProvider.get(injector).getSystemService(Context.AUDIO_SERVICE);
    }
}
