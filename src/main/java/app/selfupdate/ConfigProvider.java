/*
 * Gives the installed app's version code and per-key config params. Nothing is cached: each
 * getInstance, getVersion and forParam call builds a fresh object. A Param reads its long from the
 * AppConfigStore singleton by its own key.
 */
package app.selfupdate;

import android.content.Context;

/**
 * The app's version and its config params (service 41198). A param is read from the
 * application's config store by its key; one never set answers the caller's default.
 */
public class ConfigProvider {
    public final Source source = new Source();
    private final Context context;

    public ConfigProvider(Context context) {
        this.context = context;
    }

    public static ConfigProvider getInstance(Context context) {
        return new ConfigProvider(context);
    }

    /** The installed app's version code. */
    public int getVersion() {
        return new AppVersionProvider(this.context).getVersionCode();
    }

    /** The config params by key. */
    public static final class Source {
        public Param forParam(long key) {
            return new Param(key);
        }
    }

    /** One config param; its named value is the value stored under the param's key. */
    public static final class Param {
        private final long key;

        Param(long key) {
            this.key = key;
        }

        /**
         * Only the param's key is read and the name plays no part, so two names on one param
         * answer the same value.
         */
        public long getLong(String name, long defaultValue) {
            return AppConfigStore.getInstance().getLong(this.key, defaultValue);
        }
    }
}
