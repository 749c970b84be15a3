package app.selfupdate;

/**
 * What an effect service host shares with the engine about its own state; the engine fills it.
 */
public final class HostState {
}
