/*
 * Immutable negative feedback option, built by copying every field of a FeedbackOptionBuilder when
 * constructed, so the builder can be changed or reused afterwards without affecting it. No field
 * is checked: anything left unset in the builder, the action type included, is null here. Callers
 * that read the confirmation or completion texts must allow for that.
 */
package X;

import com.facebook.graphql.enums.GraphQLNegativeFeedbackActionType;

/**
 * A negative feedback option of a story card (hide, mute, report...) with the texts of its
 * confirmation and of its completion.
 */
public final class NegativeFeedbackOption {
    public final GraphQLNegativeFeedbackActionType actionType;
    public final String id;
    public final String title;
    public final String confirmationHeader;
    public final String confirmationMessage;
    public final String confirmationButtonLabel;
    public final String completedTitle;
    public final String completedSubtitle;

    public NegativeFeedbackOption(FeedbackOptionBuilder builder) {
        this.actionType = builder.actionType;
        this.id = builder.id;
        this.title = builder.title;
        this.confirmationHeader = builder.confirmationHeader;
        this.confirmationMessage = builder.confirmationMessage;
        this.confirmationButtonLabel = builder.confirmationButtonLabel;
        this.completedTitle = builder.completedTitle;
        this.completedSubtitle = builder.completedSubtitle;
    }
}
