package app.selfupdate;

import com.google.common.util.concurrent.ListeningExecutorService;

/**
 * The executor live streaming work is submitted to, answering each task's future.
 */
public interface ExecutorHandle extends ListeningExecutorService {
}
