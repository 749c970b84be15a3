package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.facebook.graphql.executor.GraphQLResult;
import com.facebook.graphservice.GraphQLServiceJNI;
import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;
import com.facebook.inject.APAProviderShape0S0000000;
import com.facebook.inject.AssistedProvider;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.GraphQLServer;

/**
 * The core services the code looks up by number: the GraphQL executors, task managers and
 * runners, assisted providers and the device location.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreServicesTest {
    private Application app;
    private Injector injector;
    private GraphQLServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        injector = ServiceLocator.get(app);
        server = GraphQLServer.start(0);
        System.setProperty(GraphQLServiceJNI.ENDPOINT_PROPERTY, server.endpoint());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(GraphQLServiceJNI.ENDPOINT_PROPERTY);
    }

    /** A callback that records what reached it. */
    private static final class Recorder implements FutureCallback<Object> {
        final List<Object> results = new CopyOnWriteArrayList<>();

        @Override
        public void onSuccess(Object result) {
            results.add(result);
        }

        @Override
        public void onFailure(Throwable t) {
            results.add(t);
        }
    }

    @Test
    public void releaseQueryRunsThroughTheGraphQlExecutor() throws Exception {
        server.answer("release_query", "{\"data\": {\"153\": 42}}");
        ReleaseInfoFetcher fetcher = new ReleaseInfoFetcher(injector);

        GraphQlFuture future = fetcher.queryExecutor.execute(GraphQlRequest.create(new GraphQLParams("release_query")));

        GraphQLResult result = (GraphQLResult) future.get(5, TimeUnit.SECONDS);
        assertEquals(42, ((GSTModelShape1S0000000) result.result).A5X(153));
    }

    @Test
    public void taggedQueryCallsBackUnlessItsTagIsCancelled() throws Exception {
        server.answer("q", "{\"data\": {\"153\": 7}}");
        QueryExecutor executor = (QueryExecutor) ServiceLocator.get(0, 33811, new ScopeState(1, injector));
        assertSame(executor, ServiceLocator.getService(33133, injector));
        Recorder answered = new Recorder();
        executor.execute("tag", GraphQlRequest.create(new GraphQLParams("q")), answered, MoreExecutors.directExecutor());
        for (int i = 0; i < 500 && answered.results.isEmpty(); i++) {
            Thread.sleep(10);
        }
        assertEquals(7, ((GSTModelShape1S0000000) ((GraphQLResult) answered.results.get(0)).result).A5X(153));

        // a server that never answers keeps the query pending until the tag is cancelled
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty(GraphQLServiceJNI.ENDPOINT_PROPERTY, "http://127.0.0.1:" + silent.getLocalPort() + "/graphql");
            Recorder recorder = new Recorder();
            executor.execute("tag", GraphQlRequest.create(new GraphQLParams("q")), recorder, MoreExecutors.directExecutor());
            executor.cancel("tag");
            assertTrue(recorder.results.isEmpty());
        }
    }

    @Test
    public void taskManagerKeepsOneTaskPerKeyAndDropsCancelledCallbacks() {
        TaskScheduler tasks = (TaskScheduler) ServiceLocator.getService(24812, injector);
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        SettableFuture<Object> replaced = SettableFuture.create();
        SettableFuture<Object> current = SettableFuture.create();
        tasks.submit("key", replaced, first);
        tasks.submit("key", current, second);
        assertTrue(replaced.isCancelled());
        current.set("done");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.results.isEmpty());
        assertEquals(List.of("done"), second.results);

        ErrorHandlerProvider screenTasks = ErrorHandlerProvider.getInstance(injector);
        SettableFuture<Object> pending = SettableFuture.create();
        Recorder dropped = new Recorder();
        screenTasks.addFuture("other", pending, dropped);
        screenTasks.cancelAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pending.isCancelled());
        assertTrue(dropped.results.isEmpty());
    }

    @Test
    public void keyedTaskReplacesOrYieldsToTheOneWaiting() {
        BackgroundTaskRunner runner = (BackgroundTaskRunner) ServiceLocator.getService(34299, injector);
        List<Runnable> queue = new ArrayList<>();
        Executor queued = queue::add;
        List<String> ran = new ArrayList<>();
        runner.schedule("bucket_paginator", "node", () -> ran.add("first"), queued, false);
        runner.schedule("bucket_paginator", "node", () -> ran.add("dropped"), queued, false);
        runner.schedule("bucket_paginator", "node", () -> ran.add("latest"), queued, true);
        queue.forEach(Runnable::run);
        assertEquals(List.of("latest"), ran);
    }

    @Test
    public void assistedProviderBuildsItsKindWithItselfAsInjector() {
        AssistedProvider.registerKind(90101, (provider, args) -> new Object[] {provider, args[0]});
        APAProviderShape0S0000000 provider = (APAProviderShape0S0000000) ServiceLocator.getService(25282, injector);
        Object[] built = new APAProviderShape0S0000000(provider, 90101).A09(true);
        assertEquals(Boolean.TRUE, built[1]);
        assertSame(app, ContextProvider.get((Injector) built[0]));
        try {
            provider.createRerankState("{}");
            fail();
        } catch (IllegalStateException e) {
            assertEquals("No assisted builder registered for kind 25282", e.getMessage());
        }
    }

    @Test
    public void onlyARecentEnoughFixIsGiven() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.1);
        fix.setLongitude(11.5);
        fix.setTime(System.currentTimeMillis() - 1_200_000L);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        LocationProvider location = (LocationProvider) ServiceLocator.getService(41532, injector);

        assertNull(location.getRecentLocation(600_000L));
        assertEquals(48.1, location.getLocation().getLatitude(), 0.0);
    }
}
