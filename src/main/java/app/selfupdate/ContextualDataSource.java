/*
 * Its one method maps a numeric params id to its ConfigParams group.
 */
package app.selfupdate;

/** Where config params come from: the group of values for a params id. */
public interface ContextualDataSource {
    ConfigParams getParams(long paramsId);
}
