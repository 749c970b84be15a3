package app.selfupdate;

/** SKELETON */
public class FbGatekeeperStore {
}
