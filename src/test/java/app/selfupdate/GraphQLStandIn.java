/*
 * A JUnit rule that starts a GraphQLServer on port 0 before each test and publishes its endpoint
 * through the system property GraphQLServiceJNI reads. After the test it stops the server and
 * clears the property. The answer methods and lastRequest forward to the server.
 */
package app.selfupdate;

import com.facebook.graphservice.GraphQLServiceJNI;

import java.io.IOException;
import java.util.Map;
import java.util.function.Function;

import org.junit.rules.ExternalResource;

import standin.GraphQLServer;

/** The GraphQL stand-in on 127.0.0.1 for one test, with the app's GraphQL service pointed at it. */
public final class GraphQLStandIn extends ExternalResource {
    private GraphQLServer server;
    /**
     * Set by the first stop() call, so a test that stops the server early is not stopped a second
     * time in after().
     */
    private boolean stopped;

    @Override
    protected void before() throws IOException {
        server = GraphQLServer.start(0);
        System.setProperty(GraphQLServiceJNI.ENDPOINT_PROPERTY, server.endpoint());
    }

    @Override
    protected void after() {
        stop();
        System.clearProperty(GraphQLServiceJNI.ENDPOINT_PROPERTY);
    }

    public void answer(String queryId, String json) {
        server.answer(queryId, json);
    }

    public void answerWith(String queryId, Function<Map<?, ?>, String> answer) {
        server.answerWith(queryId, answer);
    }

    public String lastRequest() {
        return server.lastRequest();
    }

    /** Stops answering, as a network that is gone. */
    public void stop() {
        if (!stopped) {
            stopped = true;
            server.stop();
        }
    }
}
