package app.selfupdate;

/**
 * The config store (id 9875) as the update services read it.
 */
public interface MobileConfigUpdateServiceGatekeeperWrapper extends GatekeeperStore {
}
