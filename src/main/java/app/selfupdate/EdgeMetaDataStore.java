package app.selfupdate;

/** SKELETON */
public class EdgeMetaDataStore {
}
