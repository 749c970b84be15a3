package app.selfupdate;

import android.provider.Settings;

/**
 * The app-wide player of the sound of a delight's audio variant: the device's notification sound.
 */
public final class AudioPlayerProvider extends AudioPlayer {
    private static final AudioPlayerProvider INSTANCE = new AudioPlayerProvider();

    private AudioPlayerProvider() {
        super(Settings.System.DEFAULT_NOTIFICATION_URI);
    }

    public static AudioPlayerProvider get(Injector injector) {
        return INSTANCE;
    }
}
