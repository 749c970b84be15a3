/*
 * Mutable holder of a negative feedback option's action type, id, title and texts, filled one
 * field at a time and then copied by NegativeFeedbackOption's constructor; unset fields stay null.
 */
package X;

import com.facebook.graphql.enums.GraphQLNegativeFeedbackActionType;

/**
 * The parts of a negative feedback option while it is put together.
 */
public final class FeedbackOptionBuilder {
    public GraphQLNegativeFeedbackActionType actionType;
    public String id;
    public String title;
    public String confirmationHeader;
    public String confirmationMessage;
    public String confirmationButtonLabel;
    public String completedTitle;
    public String completedSubtitle;
}
