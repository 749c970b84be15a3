/*
 * Decorates two BundleSources: loadInto tries the first and, on a RuntimeException, loads the
 * fallback into the same engine.
 */
package app.selfupdate;

/**
 * Loads a bundle from its source, and from the fallback source when that load fails.
 */
public class FallbackBundleSource extends BundleSource {
    private final BundleSource source;
    private final BundleSource fallback;

    public FallbackBundleSource(BundleSource source, BundleSource fallback) {
        this.source = source;
        this.fallback = fallback;
    }

    @Override
    public void loadInto(JsScriptEngine engine) {
        try {
            source.loadInto(engine);
        } catch (RuntimeException e) {
            fallback.loadInto(engine);
        }
    }
}
