/*
 * DvrConfigSource that always returns null, so callers get no DVR config.
 */
package app.selfupdate;

import com.facebook.mediastreaming.opt.dvr.DvrConfig;

public final class NoDvrConfigProvider implements DvrConfigSource {
    @Override
    public DvrConfig getDvrConfig() {
        return null;
    }
}
