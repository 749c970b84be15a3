package com.facebook.graphservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.selfupdate.GraphQLModel;
import app.selfupdate.GraphQLParams;
import app.selfupdate.GraphQlRequest;

import com.facebook.graphql.calls.GQLCallInputCInputShape1S0000000;
import com.facebook.graphql.executor.GraphQLResult;
import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;
import com.google.common.collect.ImmutableList;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.GraphQLServer;

public class GraphQLServiceJNITest {
    private GraphQLServer server;

    @Before
    public void setUp() throws IOException {
        server = GraphQLServer.start(0);
        System.setProperty(GraphQLServiceJNI.ENDPOINT_PROPERTY, server.endpoint());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(GraphQLServiceJNI.ENDPOINT_PROPERTY);
    }

    @Test
    public void treeIsReadByFieldNumbersFromTheServersAnswer() throws IOException {
        server.answer("release_query", "{\"data\": {\"160\": \"http://127.0.0.1/app.apk\", \"153\": 42,"
                + " \"-618823883\": true, \"357228113\": {\"-1354349439\": 3},"
                + " \"1227433863\": [{\"-1316467858\": \"m1\"}, {\"-1316467858\": \"m2\"}]}}");
        GraphQLParams query = new GraphQLParams("release_query");
        GQLCallInputCInputShape1S0000000 input = new GQLCallInputCInputShape1S0000000(5);
        input.setFieldValue("app.selfupdate", 77);
        query.setParam("input", input);

        GraphQLResult result = new GraphQLServiceJNI().execute(GraphQlRequest.create(query));

        GSTModelShape1S0000000 release = (GSTModelShape1S0000000) result.result;
        assertEquals("http://127.0.0.1/app.apk", release.AA9(160));
        assertEquals(42, release.A5X(153));
        assertTrue(release.getBooleanValue(-618823883));
        GSTModelShape1S0000000 social = (GSTModelShape1S0000000) ((GraphQLModel) release)
                .getModel(357228113, GSTModelShape1S0000000.class, 0);
        assertEquals(3, social.getIntValue(-1354349439));
        ImmutableList modules = release.getList(1227433863, GSTModelShape1S0000000.class, 0);
        assertEquals("m2", ((GraphQLModel) modules.get(1)).getString(-1316467858));
        assertEquals(0, release.A5X(999));
        assertTrue(server.lastRequest().contains("\"variables\":{\"input\":{\"77\":\"app.selfupdate\"}}"));
    }

    @Test
    public void unansweredQueryFails() {
        try {
            new GraphQLServiceJNI().execute(GraphQlRequest.create(new GraphQLParams("unknown")));
            fail();
        } catch (IOException expected) {
            assertTrue(expected.getMessage().contains("404"));
        }
    }
}
