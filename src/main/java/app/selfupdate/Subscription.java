package app.selfupdate;

/** One subscription of a player view to its player's updates; nothing in the app makes one. */
public interface Subscription {
}
