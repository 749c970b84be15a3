/*
 * Builds a VIEW intent for a fixed app URI and limits it to this app's package, so no other app
 * resolves it; the referrer travels as its enum name.
 */
package app.selfupdate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.facebook.graphql.enums.GraphQLCollectionCurationReferrerTag;

/** Makes the intent that opens the app's saved videos, with where it was opened from. */
public final class SavedVideosIntentFactory {
    public static final Uri SAVED_VIDEOS = Uri.parse("selfupdate://saved/videos");

    private final Context context;

    private SavedVideosIntentFactory(Context context) {
        this.context = context;
    }

    /**
     * Each call makes a new factory around the context the injector provides.
     */
    public static SavedVideosIntentFactory getInstance(Injector injector) {
        return new SavedVideosIntentFactory(ContextProvider.get(injector));
    }

    public Intent createIntent(GraphQLCollectionCurationReferrerTag referrer) {
        // name() is called on the referrer, so it must not be null.
        return new Intent(Intent.ACTION_VIEW, SAVED_VIDEOS).setPackage(context.getPackageName())
                .putExtra("referrer", referrer.name());
    }
}
