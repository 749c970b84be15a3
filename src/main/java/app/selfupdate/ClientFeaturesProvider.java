package app.selfupdate;

/** SKELETON */
public class ClientFeaturesProvider {
}
