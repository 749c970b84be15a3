/*
 * An abstract loader with one step: load this bundle into a given engine.
 */
package app.selfupdate;

/**
 * Where a script bundle is loaded from; it loads the bundle into an engine.
 */
public abstract class BundleSource {
    public abstract void loadInto(JsScriptEngine engine);
}
