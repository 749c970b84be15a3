package app.selfupdate;

/** SKELETON */
public class BatteryStateReader {
}
