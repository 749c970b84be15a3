package app.selfupdate;

/** SKELETON */
public class TypedGraphQLModel {
}
