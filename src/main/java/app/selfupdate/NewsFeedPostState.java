package app.selfupdate;

/** SKELETON */
public class NewsFeedPostState {
}
