package app.selfupdate;

/**
 * The Showreel plugin's listener on its player, made for one session. Only its making and its
 * adding to and removing from the player are in the code; it takes no callback.
 */
public final class ShowreelPlayerListener {
    public ShowreelPlayerListener(ShowreelNativePlugin plugin, String sessionId) {
    }
}
