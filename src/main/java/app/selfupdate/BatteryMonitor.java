package app.selfupdate;

/** SKELETON */
public class BatteryMonitor {
}
