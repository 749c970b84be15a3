package app.selfupdate;

/**
 * A GraphQL model node as the shape's static field readers take it.
 */
public interface GraphModel {
}
