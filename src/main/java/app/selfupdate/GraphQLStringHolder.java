package app.selfupdate;

/** SKELETON */
public class GraphQLStringHolder {
}
