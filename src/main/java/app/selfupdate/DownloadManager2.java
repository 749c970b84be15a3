/*
 * Holds what the model download, training upload and feedback tasks need: a request client, an
 * executor to run them on and a performance logger. All of it is set once in the constructor.
 */
package app.selfupdate;

import com.facebook.quicklog.QuickPerformanceLogger;

import java.util.concurrent.ExecutorService;

/**
 * Sends the ML client's GraphQL requests: model downloads, training example uploads (client) and
 * feedback mutations (mutationClient, the same executor of requests), on its executor.
 */
public final class DownloadManager2 {
    public final LicenseProvider client;
    public final LicenseProvider mutationClient;
    public final ExecutorService executor;
    public final QuickPerformanceLogger logger;

    public DownloadManager2(LicenseProvider client, ExecutorService executor, QuickPerformanceLogger logger) {
        this.client = client;
        // The same object as client, so mutations and queries share one client.
        this.mutationClient = client;
        this.executor = executor;
        this.logger = logger;
    }
}
