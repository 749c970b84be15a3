package app.selfupdate;

/** SKELETON */
public class NtContextProvider {
}
