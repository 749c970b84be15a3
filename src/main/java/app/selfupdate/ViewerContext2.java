package app.selfupdate;

import com.facebook.search.model.GraphSearchQuerySpec;

/**
 * The search query a bootstrap result is built for: the typed query string (also read as the
 * viewer's query, {@link #getViewerId()}), the search session's token ({@link #queryId}, also
 * {@link #sessionToken}) and the ranking hint ({@link #queryText}, also {@link #rankingHint}).
 * The search screen's mutable context is one; a copy keeps the values of the one it copies.
 */
public class ViewerContext2 implements GraphSearchQuerySpec {
    public final String queryId;
    public final String sessionToken;
    public final String queryText;
    public final String rankingHint;
    private final String queryString;

    public ViewerContext2(String queryString, String sessionToken, String rankingHint) {
        this.queryString = queryString;
        this.queryId = sessionToken;
        this.sessionToken = sessionToken;
        this.queryText = rankingHint;
        this.rankingHint = rankingHint;
    }

    /** A copy of another query's values. */
    public ViewerContext2(ViewerContext2 other) {
        this(other.queryString, other.sessionToken, other.rankingHint);
    }

    public String getQueryString() {
        return queryString;
    }

    /** The typed text, matched against entity names. */
    @Override
    public String getQueryText() {
        return queryString;
    }

    public String getViewerId() {
        return queryString;
    }
}
