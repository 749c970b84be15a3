package app.selfupdate;

/** One fetch request, made from its builder; {@link #sessionId} ties the result to its session. */
public class FetchRequest {
    public final FetchRequestBuilder params;
    public final int sessionId;

    public FetchRequest(FetchRequestBuilder builder) {
        this.params = builder;
        this.sessionId = builder.sessionId;
    }
}
