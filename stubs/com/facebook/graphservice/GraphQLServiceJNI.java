package com.facebook.graphservice;

import app.selfupdate.ApiErrorException;
import app.selfupdate.GraphQLParams;
import app.selfupdate.GraphQlRequest;

import com.facebook.graphql.calls.GraphQlCallInput;
import com.facebook.graphql.executor.GraphQLResult;
import com.facebook.graphql.query.GQSQStringShape0S0000000_0;
import com.facebook.graphservice.interfaces.Summary;
import com.facebook.graphservice.tree.TreeJNI;
import com.facebook.http.protocol.ApiErrorResult;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for the native GraphQL service: posts a query to the GraphQL endpoint and builds the
 * result tree from the JSON answer. The endpoint is the system property {@value #ENDPOINT_PROPERTY}, by default
 * {@value #DEFAULT_ENDPOINT} (this machine). Request body: {"query": id, "variables": {...}}, the id
 * being a GraphQLParams' query id, a numbered query's number ("941"), else the query's class name;
 * answer: {"data": TREE} or {"errors": [{"message": ...}]}, TREE as described in {@link TreeJNI}.
 */
public class GraphQLServiceJNI {
    public static final String ENDPOINT_PROPERTY = "graphql.endpoint";
    public static final String DEFAULT_ENDPOINT = "http://127.0.0.1:8380/graphql";

    private static final ObjectMapper JSON = new ObjectMapper();

    public GraphQLResult execute(GraphQlRequest request) throws IOException {
        Map<String, Object> body = requestBody(request);

        URL url = new URL(System.getProperty(ENDPOINT_PROPERTY, DEFAULT_ENDPOINT));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            // A fixed length also keeps the HTTP client from sending a mutation again on its own
            // when the connection drops: the caller decides whether to try again.
            byte[] bytes = JSON.writeValueAsBytes(body);
            connection.setFixedLengthStreamingMode(bytes.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(bytes);
            }
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw answeredError(status, "GraphQL endpoint answered " + status, null);
            }
            Map<?, ?> answer;
            try (InputStream in = connection.getInputStream()) {
                answer = JSON.readValue(in, Map.class);
            }
            Object data = answer.get("data");
            if (data == null && answer.get("errors") != null) {
                throw answeredError(status, "GraphQL errors: " + answer.get("errors"),
                        JSON.writeValueAsString(answer.get("errors")));
            }
            return new GraphQLResult(TreeJNI.fromJson(data), new Summary(null, true, "network"));
        } finally {
            connection.disconnect();
        }
    }

    /**
     * The server answered with an error: an IOException for the callers, carrying the answer as an
     * ApiErrorException with its status, so the failure is known as an answer, not a lost network.
     */
    private static IOException answeredError(int status, String message, String errorData) {
        return new IOException(message, new ApiErrorException(new ApiErrorResult(status, 0, message, errorData)));
    }

    /**
     * The body posted for the request, {"query": id, "variables": {...}}; equal bodies ask the same
     * question, so its JSON text also keys the request's cached result.
     */
    public static Map<String, Object> requestBody(GraphQlRequest request) {
        Map<String, Object> body = new LinkedHashMap<>();
        Map<String, Object> variables = new LinkedHashMap<>();
        Object query = request.query;
        if (query instanceof GraphQLParams) {
            GraphQLParams params = (GraphQLParams) query;
            body.put("query", params.getQueryId());
            for (Map.Entry<String, Object> e : params.queryParams.values.entrySet()) {
                variables.put(e.getKey(), GraphQlCallInput.plain(e.getValue()));
            }
        } else if (query instanceof GQSQStringShape0S0000000_0) {
            GQSQStringShape0S0000000_0 numbered = (GQSQStringShape0S0000000_0) query;
            body.put("query", Integer.toString(numbered.queryId));
            for (Map.Entry<String, Object> e : numbered.variables.entrySet()) {
                variables.put(e.getKey(), GraphQlCallInput.plain(e.getValue()));
            }
        } else {
            body.put("query", query.getClass().getSimpleName());
        }
        body.put("variables", variables);
        return body;
    }
}
