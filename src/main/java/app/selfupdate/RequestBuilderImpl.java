/*
 * The constructor creates the spec and passes itself to it, so every instance carries a spec from
 * the start.
 */
package app.selfupdate;

/** A GraphQL query request as it is built, with the spec that stands for it ({@link #request}). */
public class RequestBuilderImpl extends GraphRequest {
    public final GraphRequestSpec request;

    protected RequestBuilderImpl(Object query) {
        super(query);
        this.request = new GraphRequestSpec(this);
    }
}
