/*
 * Builds MapListener screens for an in-app URI. build looks up the context once from the factory's
 * scope. The screen's actions resolve the URI to an intent each time they run, then launch the
 * intent or log an error when no screen matches. Value changes are ignored, and component errors
 * go to the error reporter.
 */
package app.selfupdate;

import android.content.Context;
import android.content.Intent;

/**
 * Makes the screen for an in-app URI (service 10827): a screen in the app's context whose actions
 * open that URI's screen, found through the intent resolver (33175).
 */
public final class MapListenerFactory {
    private final ScopeState scope;

    public MapListenerFactory(Injector injector) {
        // One scope per factory, shared by every builder and screen it makes.
        this.scope = new ScopeState(2, injector);
    }

    public Builder listenerFor(String uri) {
        return new Builder(uri);
    }

    /**
     * An inner, non-static class, so each builder reaches the factory's scope.
     */
    public final class Builder {
        private final String uri;

        Builder(String uri) {
            this.uri = uri;
        }

        public MapListener build() {
            // The context is fetched at build time and captured, so every action of this screen
            // uses the same context.
            final Context context = (Context) ServiceLocator.get(0, 41298, scope);
            return new MapListener(context) {
                @Override
                public void onAction(ConfigParams component, Object action) {
                    // The intent is resolved on every action rather than cached when the screen is
                    // built.
                    Intent intent = ((IntentResolver) ServiceLocator.get(1, 33175, scope)).getIntentForUri(context, uri);
                    // A null intent means no screen handles the URI; this is logged, not thrown,
                    // so the action does nothing further.
                    if (intent == null) {
                        ((ErrorReporter2) ServiceLocator.get(2, 9850, scope)).logError("MapListenerFactory", StringUtils2.concat("No screen opens ", uri));
                    } else {
                        IntentLauncher.launch(intent, context);
                    }
                }

                @Override
                public void reportError(Throwable error) {
                    ((ErrorReporter2) ServiceLocator.get(2, 9850, scope)).reportError("MapListenerFactory", error);
                }

                @Override
                public void onValueChanged(ConfigParams component, Object value) {
                    // A screen that only navigates has no components whose values it keeps.
                }
            };
        }
    }
}
