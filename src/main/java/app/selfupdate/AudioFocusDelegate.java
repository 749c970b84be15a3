package app.selfupdate;

/** Takes over a player's audio focus handling when one is set on its controller. */
public interface AudioFocusDelegate {
}
