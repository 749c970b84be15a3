/*
 * A01 ignores its injector and returns a new GraphQLServiceJNI on each call; instances keep only
 * their injector.
 */
package app.selfupdate;

import com.facebook.graphservice.GraphQLServiceJNI;

/** Built by ServiceProvider; holds what it calls on it. */
public class _1Ja {
    private final Injector injector;

    public _1Ja(Injector injector) {
        this.injector = injector;
    }

    public static GraphQLServiceJNI A01(Injector injector) {
        return new GraphQLServiceJNI();
    }
}
