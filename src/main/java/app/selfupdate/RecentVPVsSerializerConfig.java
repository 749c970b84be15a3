package app.selfupdate;

/** SKELETON */
public class RecentVPVsSerializerConfig {
}
