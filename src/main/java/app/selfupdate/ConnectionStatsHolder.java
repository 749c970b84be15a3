package app.selfupdate;

/** SKELETON */
public class ConnectionStatsHolder {
}
