/*
 * Implements ShowreelNativeController by forwarding both calls to a KeyframesDrawableProvider that
 * ServiceLocator returns for a ScopeState built from the injector. The lookup is made afresh on
 * every call, so createPlayer and release each resolve the provider through the same delegate.
 */
package app.selfupdate;

import com.facebook.showreelnative.common.ShowreelNativeLoggingIdentifiers;

import java.lang.ref.WeakReference;

public final class PlayerFactory2 implements ShowreelNativeController {
    public ScopeState delegate;

    public PlayerFactory2(Injector injector) {
        delegate = new ScopeState(1, injector);
    }

    @Override
    public PlayerComponent createPlayer(
            final String configUrl,
            final AndroidComponentContext context,
            final String displayName,
            final ShowreelAttributes attributes,
            final ShowreelNativeLoggingIdentifiers identifiers,
            final String optionalUrl,
            final WeakReference view,
            final ShowreelPlayerStateLogger logger,
            final PlayerCallback callback,
            final boolean autoplay) {
        // Arguments go through positionally in interface order; the local names differ from the
        // interface's, e.g. configUrl fills mediaUrl, optionalUrl fills traceId and autoplay fills
        // isFirstFrame.
        return ((KeyframesDrawableProvider) ServiceLocator.getInstance(0, 41809, delegate))
                .createPlayer(configUrl, context, displayName, attributes,
                        identifiers, optionalUrl, view, logger, callback, autoplay);
    }

    @Override
    public void release() {
        ((KeyframesDrawableProvider) ServiceLocator.getInstance(0, 41809, delegate)).release();
    }
}
