/*
 * Pairs shared preferences with a clock so MinutiaeFetchCallback can compare the stored last-used
 * time with now.
 */
package app.selfupdate;

import com.facebook.prefs.shared.FbSharedPreferences;

import javax.inject.Singleton;

@Singleton
public final class MinutiaePrefsStore {
    public static volatile MinutiaePrefsStore instance;
    public final FbSharedPreferences preferences;
    public final Clock clock;

    public MinutiaePrefsStore(FbSharedPreferences fbSharedPreferences, Clock clock) {
        this.preferences = fbSharedPreferences;
        this.clock = clock;
    }
}
