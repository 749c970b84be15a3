/*
 * Contract for building a PlayerComponent from a media URL, a component context, ids, attributes,
 * logging identifiers, a weak host view reference, a state logger, a callback and a flag, plus a
 * release call; PlayerFactory2 implements both by delegation.
 */
package app.selfupdate;

import com.facebook.showreelnative.common.ShowreelNativeLoggingIdentifiers;

import java.lang.ref.WeakReference;

public interface ShowreelNativeController {
    PlayerComponent createPlayer(
            final String mediaUrl,
            final AndroidComponentContext context,
            final String mediaId,
            final ShowreelAttributes attributes,
            final ShowreelNativeLoggingIdentifiers loggingIds,
            final String traceId,
            final WeakReference hostView,
            final ShowreelPlayerStateLogger stateLogger,
            final PlayerCallback callback,
            final boolean isFirstFrame
    );

    void release();
}
