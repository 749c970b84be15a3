package app.selfupdate;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * The saves of pending stories: run one at a time, in order, with the futures of those not done
 * yet. The list is guarded by itself.
 */
public final class WriteQueue {
    public final ListeningExecutorService executor =
            MoreExecutors.listeningDecorator(Executors.newSingleThreadExecutor());
    public final List<ListenableFuture> pendingWrites = new ArrayList<>();
}
