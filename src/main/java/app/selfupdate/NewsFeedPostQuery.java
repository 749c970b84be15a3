/*
 * Builds GraphQL params whose query id is a number derived from the class name's string hash.
 */
package app.selfupdate;

/**
 * The query the live feed server runs to post news feed results to the client; its id is
 * numeric, as the hyper-thrift signal carries it as a number.
 */
public final class NewsFeedPostQuery extends GraphQLParams {
    /**
     * The mask with Integer.MAX_VALUE clears the sign bit, so a negative hashCode still gives a
     * non-negative decimal string.
     */
    public static final String QUERY_ID = String.valueOf("NewsFeedPostQuery".hashCode() & Integer.MAX_VALUE);

    public NewsFeedPostQuery() {
        super(QUERY_ID);
    }
}
