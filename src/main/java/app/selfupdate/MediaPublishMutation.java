package app.selfupdate;

/**
 * The mutation that publishes one uploaded media item to the private gallery of a target.
 */
public final class MediaPublishMutation extends GraphQLParams {
    public static final String QUERY_ID = "MediaPublishMutation";

    public MediaPublishMutation() {
        super(QUERY_ID);
    }
}
