/*
 * Built by an assisted provider under KIND from a positional argument array; its one behaviour,
 * onListShown, sends its notices first and then starts at most one fetch.
 */
package app.selfupdate;

import android.content.Context;

/**
 * The feed controller of a topic feed screen, made by the assisted provider 25914 from the
 * screen's context, options, head fetch, list listener (may be null), tail fetch, feed type and
 * callback. Each time the list is shown it tells the callback and the list listener, and runs the
 * head fetch while there is no page, or the tail fetch while the last page is on screen (as the
 * options allow).
 */
public class TopicFeedController extends FeedController {
    public static final int KIND = 25914;

    private final FeedControllerOptions options;
    /**
     * Run without a null check, as is tailFetch, so both must be non-null.
     */
    private final Runnable headFetch;
    private final Runnable listListener;
    private final Runnable tailFetch;
    private final Object feedType;
    private final FeedControllerCallback callback;

    public TopicFeedController(Context context, FeedControllerOptions options, Runnable headFetch, Runnable listListener,
            Runnable tailFetch, Object feedType, FeedControllerCallback callback) {
        super(ServiceLocator.get(context));
        this.options = options;
        this.headFetch = headFetch;
        this.listListener = listListener;
        this.tailFetch = tailFetch;
        this.feedType = feedType;
        this.callback = callback;
    }

    /** Registers how the assisted provider makes one from the screen's arguments. */
    public static void register() {
        // Arguments are read by position: context, options, head fetch, list listener, tail fetch,
        // feed type (left uncast) and callback; a wrong order fails with ClassCastException.
        com.facebook.inject.AssistedProvider.registerKind(KIND, (injector, args) -> new TopicFeedController((Context) args[0],
                (FeedControllerOptions) args[1], (Runnable) args[2], (Runnable) args[3], (Runnable) args[4], args[5],
                (FeedControllerCallback) args[6]));
    }

    public void onListShown(int pageCount, int currentPage) {
        // The callback is told first and the list listener second, before any fetch starts.
        this.callback.onFeedShown(this.feedType);
        if (this.listListener != null) {
            this.listListener.run();
        }
        // No pages always runs the head fetch, whatever currentPage is; otherwise, with
        // prefetchOnLastPage on, pageCount 3 and currentPage 2 run the tail fetch, while
        // currentPage 1 runs nothing.
        if (pageCount == 0) {
            this.headFetch.run();
        } else if (this.options.prefetchOnLastPage && currentPage == pageCount - 1) {
            this.tailFetch.run();
        }
    }
}
