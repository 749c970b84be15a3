package app.selfupdate;

/** One subscription of a player view to its player's updates; no file makes one. */
public interface Subscription {
}
