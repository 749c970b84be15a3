package app.selfupdate;

/** SKELETON */
public class PendingInsert {
}
