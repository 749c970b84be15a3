/*
 * Submits requests to a background executor looked up through an injector, and can abort every
 * request held in activeRequests. submit wraps each RequestContext in a RequestCallable that is
 * given this executor. cancelAll snapshots activeRequests under the instance lock before aborting.
 */
package app.selfupdate;

import com.facebook.http.interfaces.RequestPriority;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.inject.Singleton;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

@Singleton
public final class HttpRequestExecutor implements RequestExecutor {

    
    /**
     * A plain HashSet, so reads and writes must hold the lock on this instance, as cancelAll does.
     */
    public final Set<RequestContext> activeRequests = new HashSet<>();

    public InjectionContext injector;

    public HttpRequestExecutor(Injector parentInjector) {
        injector = new InjectionContext(9, parentInjector);
    }

    // Copies the active requests under the lock, then aborts them outside it.
    public void cancelAll() {
        ArrayList<RequestContext> copy = new ArrayList<>();
        synchronized (this) {
            copy.addAll(activeRequests);
        }
        // Requests added after the copy is taken are not aborted by this call.
        for (RequestContext r: copy) {
            r.request.abort();
        }
    }

    public ListenableFuture submit(RequestContext request) {
        // The executor is looked up on every call rather than cached. The returned future is the
        // one the executor gives back.
        BackgroundExecutor executor =
                (BackgroundExecutor) ServiceLocator.getInstance(0, 34305, this.injector);

        return executor.submitTask(new RequestCallable(this, request));
    }

    public void setHeaderOverride(String header, String value) {

    }

    @Override
    public boolean isRetryable(RequestContext request) {
        // Every request is reported as not retryable.
        return false;
    }

    public void setRequestPriority(RequestContext request, RequestPriority priority) {

    }

    
    @Override
    public String getName() {
        NameProvider nameProvider = (NameProvider) ServiceLocator.getInstance(1, 41748, this.injector);

        return nameProvider.getName();

    }

    
    /**
     * Drains the response entity and skips a null entity. An IOException is only logged, so it
     * never replaces originalException. originalException only picks the log message. response
     * must be non-null.
     */
    public static void consumeEntity(
            HttpResponse response, Throwable originalException) {
        HttpEntity entity = response.getEntity();
        if (entity != null) {
            try {
                entity.consumeContent();
            } catch (IOException e) {
                if (originalException == null) {
                    logger.log(
                            Level.WARNING,
                            "Error consuming content after response handler executed",
                            e);
                } else {
                    logger.log(
                            Level.WARNING,
                            "Error consuming content after an exception.",
                            e);
                }
            }
        }
    }

    public static final Class<?> selfClass = HttpRequestExecutor.class;
    /**
     * Evaluated at class initialization to "HttpRequestExecutor".
     */
    public static final String SIMPLE_NAME = selfClass.getSimpleName();

    /**
     * volatile, so a write from one thread is seen by later reads in other threads.
     */
    public static volatile HttpRequestExecutor instance;

    private static final Logger logger = Logger.getLogger(HttpRequestExecutor.class.getName());
}
