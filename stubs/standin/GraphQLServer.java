/*
 * Each request runs on its own thread from a daemon pool. It reads the whole body, records it as
 * lastRequest, parses it as a JSON map and picks an answer by the "query" value. A function
 * registered through answerWith wins over a fixed answer from answer, which wins over the
 * answerAll default. A missing id is looked up as the string "null", and when no answer is found,
 * or the function returns null, the reply is a 404 with an errors body.
 */
package standin;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Function;

/**
 * Stands in for the GraphQL server: listens on 127.0.0.1 at /graphql and answers each posted
 * query ({"query": id, "variables": {...}}) with the JSON computed from the variables or set for
 * that query id, else the default answer, else 404. Answers are {"data": TREE} with field numbers
 * as keys (see TreeJNI). Requests are answered at the same time, each on its own thread.
 * Run: java standin.GraphQLServer [answer.json]; port from -Dgraphql.port (default 8380).
 * Point the app at it with -Dgraphql.endpoint=http://127.0.0.1:PORT/graphql.
 */
public final class GraphQLServer {
    public static final String PORT_PROPERTY = "graphql.port";
    public static final int DEFAULT_PORT = 8380;

    private static final ObjectMapper JSON = new ObjectMapper();

    private final HttpServer server;
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final Map<String, Function<Map<?, ?>, String>> computed = new ConcurrentHashMap<>();
    private volatile String defaultAnswer;
    private volatile String lastRequest;

    private GraphQLServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/graphql", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(new ThreadFactoryBuilder().setDaemon(true).build()));
        server.start();
    }

    /** Starts on the given port; 0 picks a free one. */
    public static GraphQLServer start(int port) throws IOException {
        return new GraphQLServer(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The endpoint URL to put in the graphql.endpoint setting. */
    public String endpoint() {
        return "http://127.0.0.1:" + port() + "/graphql";
    }

    public void answer(String queryId, String json) {
        answers.put(queryId, json);
    }

    /** Answers the query with the JSON computed from each request's variables (null: 404). */
    public void answerWith(String queryId, Function<Map<?, ?>, String> answer) {
        computed.put(queryId, answer);
    }

    public void answerAll(String json) {
        defaultAnswer = json;
    }

    /** The body of the last query posted. */
    public String lastRequest() {
        return lastRequest;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        lastRequest = body;
        Map<?, ?> request = JSON.readValue(body, Map.class);
        Object queryId = request.get("query");
        Function<Map<?, ?>, String> compute = computed.get(String.valueOf(queryId));
        String answer = compute != null ? compute.apply((Map<?, ?>) request.get("variables"))
                : answers.getOrDefault(String.valueOf(queryId), defaultAnswer);
        int status = 200;
        if (answer == null) {
            status = 404;
            answer = "{\"errors\":[{\"message\":\"no answer for query " + queryId + "\"}]}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        GraphQLServer server = start(Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT));
        if (args.length > 0) {
            server.answerAll(new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8));
        }
        System.out.println("GraphQL stand-in at " + server.endpoint());
    }
}
