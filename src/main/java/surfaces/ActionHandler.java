/*
 * A single-method callback with no arguments or result, so it can be a lambda.
 */
package surfaces;

/** What a button of a confirmation screen does. */
public interface ActionHandler {
    void onAction();
}
