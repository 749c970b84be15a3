package app.selfupdate;

/** SKELETON */
public class NewsFeedPostQuery {
}
