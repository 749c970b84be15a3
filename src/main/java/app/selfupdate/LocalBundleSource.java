/*
 * Describes a bundle stored on the device and hands its file name, its reported source URL and its
 * loading mode to a script engine in one call.
 */
package app.selfupdate;

/**
 * A bundle on this device: a file (or a packaged asset, "assets://name"), loaded with the source
 * URL it reports.
 */
public class LocalBundleSource extends BundleSource {
    public final String sourceUrl;
    public final String fileName;
    public final boolean loadSynchronously;

    public LocalBundleSource(String sourceUrl, String fileName, boolean loadSynchronously) {
        this.sourceUrl = sourceUrl;
        this.fileName = fileName;
        this.loadSynchronously = loadSynchronously;
    }

    @Override
    public void loadInto(JsScriptEngine engine) {
        // No loading happens here: the engine does all of it, and loadSynchronously tells it
        // whether to block.
        engine.loadScriptFromFile(fileName, sourceUrl, loadSynchronously);
    }
}
