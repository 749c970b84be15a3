package app.selfupdate;

/** SKELETON */
public class RegistryModule {
}
