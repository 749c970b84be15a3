package app.selfupdate;

/** SKELETON */
public class StoryMetadataFlags {
}
