package app.selfupdate;

import com.google.common.util.concurrent.ListeningExecutorService;

/**
 * The executor for background work; what it runs comes back as listenable futures.
 */
public interface BackgroundExecutor extends ListeningExecutorService {
}
