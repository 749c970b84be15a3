/*
 * Source of the DvrConfig for a stream; an implementation may return null.
 */
package app.selfupdate;

import com.facebook.mediastreaming.opt.dvr.DvrConfig;

public interface DvrConfigSource {
    DvrConfig getDvrConfig();
}
