/*
 * Callers open the stream, call onParseStart, then onParseDone or onParseFailure, and call
 * onFailure when any step fails.
 */
package app.selfupdate;

import java.io.InputStream;

/**
 * Loads language files: opens the stream of the requested file, and hears how its parsing went.
 */
public interface LanguagePackLoader {
    InputStream openStream(LanguagePackRequest request);

    void onFailure(LanguagePackRequest request);

    void onParseStart();

    void onParseDone();

    void onParseFailure();
}
