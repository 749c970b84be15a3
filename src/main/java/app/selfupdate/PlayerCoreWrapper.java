/*
 * Immutable holder keeping one PlayerCore reference in a public final field.
 */
package app.selfupdate;

public final class PlayerCoreWrapper {

    public final PlayerCore playerCore;

    public PlayerCoreWrapper(PlayerCore value) {
        this.playerCore = value;
    }
}
