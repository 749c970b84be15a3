package app.selfupdate;

/** SKELETON */
public class FeedRenderEdgeBuilder {
}
