package app.selfupdate;

/** SKELETON */
public class Mutation {
}
