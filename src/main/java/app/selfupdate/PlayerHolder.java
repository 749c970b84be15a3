/*
 * Holds one PlayerView in a final field, set once at construction.
 */
package app.selfupdate;

public final class PlayerHolder {

    public final PlayerView player;

    public PlayerHolder(final PlayerView player) {
        this.player = player;
    }
}
