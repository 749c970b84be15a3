package app.selfupdate;

/** SKELETON */
public class GraphQLCallInputBase {
}
