/*
 * A static factory that wraps mutation parameters in the package's GraphQlRequest; it cannot be
 * instantiated.
 */
package surfaces;

import app.selfupdate.GraphQLParams;

/** Makes the requests of the confirmation screens' mutations. */
public final class GraphQlRequestFactory {
    private GraphQlRequestFactory() {
    }

    public static GraphQlRequest create(GraphQLParams mutation) {
        return new GraphQlRequest(mutation);
    }
}
