package app.selfupdate;

/** A node of a GraphQL service result, as the uploader finds a story in it by field number. */
public interface ModelNode {
}
