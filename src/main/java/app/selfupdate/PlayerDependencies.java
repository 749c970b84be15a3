package app.selfupdate;

/**
 * What a player hands the loggers it makes for a live video: its DASH source factory. No member
 * of it is used.
 */
public final class PlayerDependencies {
}
