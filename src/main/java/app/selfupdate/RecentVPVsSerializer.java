package app.selfupdate;

/** SKELETON */
public class RecentVPVsSerializer {
}
