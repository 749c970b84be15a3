package app.selfupdate;

import com.google.common.util.concurrent.ListeningExecutorService;

/**
 * The background executor as search loads take it (service 34271): it runs their lookups and
 * result transforms, answering each submitted task with a future.
 */
public interface ListeningExecutor extends ListeningExecutorService {
}
