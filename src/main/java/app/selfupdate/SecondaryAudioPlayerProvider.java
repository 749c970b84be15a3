/*
 * One eagerly built instance playing the default alarm sound; get ignores its injector and always
 * returns that instance.
 */
package app.selfupdate;

import android.provider.Settings;

/**
 * The app-wide player of the sound of a delight's image variant: the device's alarm sound.
 */
public final class SecondaryAudioPlayerProvider extends AudioPlayer {
    private static final SecondaryAudioPlayerProvider INSTANCE = new SecondaryAudioPlayerProvider();

    private SecondaryAudioPlayerProvider() {
        super(Settings.System.DEFAULT_ALARM_ALERT_URI);
    }

    public static SecondaryAudioPlayerProvider get(Injector injector) {
        return INSTANCE;
    }
}
