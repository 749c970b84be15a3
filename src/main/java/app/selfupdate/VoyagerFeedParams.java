/*
 * A mutable holder through which the topic feed list is configured. Only the context is fixed at
 * construction; the pages, current page index, header and three listeners are set later, field by
 * field, and start as null or zero.
 */
package app.selfupdate;

import android.content.Context;

import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;

import java.util.List;

/** What the topic feed's list shows and whom it tells: its pages, header and listeners. */
public final class VoyagerFeedParams {
    public final Context context;
    public FeedController feedController;
    public List<GSTModelShape1S0000000> pages;
    public int currentPage;
    public LoadingCallback loadingCallback;
    public ExtrasProvider.LoadListener loadListener;
    public PageListener pageListener;
    public PlayerParams header;

    public VoyagerFeedParams(Context context) {
        this.context = context;
    }
}
