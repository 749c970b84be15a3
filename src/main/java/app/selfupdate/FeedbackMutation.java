/*
 * Only names the GraphQL operation for GraphQLParams; this class sets no input fields itself.
 */
package app.selfupdate;

/**
 * The mutation that sends the feedback on a model's prediction for an item (its input holds the
 * client key, model, item, label and, when known, feature group and model id).
 */
public final class FeedbackMutation extends GraphQLParams {
    public FeedbackMutation() {
        super("MLFeedbackMutation");
    }
}
