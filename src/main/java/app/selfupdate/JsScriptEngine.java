/*
 * Declares how script bundles are loaded into the JS engine, from the APK's assets or from a file,
 * and how the source URLs for the next script are set before it loads.
 */
package app.selfupdate;

import android.content.res.AssetManager;

/**
 * Runs script bundles: from the APK's assets, or from a file together with the URL the script
 * reports as its source. A synchronous load finishes before the call returns.
 */
public interface JsScriptEngine {
    void loadScriptFromAssets(AssetManager assetManager, String assetUrl, boolean loadSynchronously);

    void loadScriptFromFile(String fileName, String sourceUrl, boolean loadSynchronously);

    /** The URLs the next script reports as its source, on the device and remote. */
    void setSourceURLs(String deviceUrl, String remoteUrl);
}
