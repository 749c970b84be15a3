/*
 * The constructor ignores both arguments, so every instance is alike and holds no state.
 */
package app.selfupdate;

/**
 * The Showreel plugin's third subscriber. Only the plugin's construction of it is in the code; no
 * file shows an event it takes or work it does, so it takes none.
 */
public final class VisibilityEventSubscriber implements PluginEventSubscriber {
    public VisibilityEventSubscriber(ShowreelNativePlugin plugin, PluginBase pluginBase) {
    }
}
