/*
 * Builds the values for upload event logging. Each helper makes one random session id when it is
 * constructed, and sessionIdProvider serves that id unchanged. It also records its construction
 * time as the session start. The static helpers count media of a given type in a list, and turn
 * publishing options and entry points into lower-case names, substituting a default for null.
 */
package app.selfupdate;

import com.facebook.ipc.media.MediaItem;
import com.facebook.pages.app.composer.common.BizComposerPublishingOptionsEnum;

import java.util.List;
import java.util.UUID;

/**
 * The values of business composer upload events (service 16692): the logging session, media
 * counts, the post action and the entry point. Its scope looks the analytics logger up.
 */
public final class PublishLogHelper {
    public final ScopeState injector;
    public final InjectProvider sessionIdProvider;
    /**
     * Set when the helper is constructed, so sessionValue reports the construction time in epoch
     * milliseconds.
     */
    private final long startTime = System.currentTimeMillis();

    public PublishLogHelper(Injector injector) {
        this.injector = new ScopeState(1, injector);
        // One UUID per helper; every call to the provider returns this same string.
        String sessionId = UUID.randomUUID().toString();
        this.sessionIdProvider = () -> sessionId;
    }

    /**
     * Counts the list items that are MediaItems of the given type. Other objects are skipped, and
     * an empty list gives 0.
     */
    private static int count(List media, Integer kind) {
        int count = 0;
        for (Object item : media) {
            if (item instanceof MediaItem && ((MediaItem) item).getMediaType() == kind) {
                count++;
            }
        }
        return count;
    }

    public static int countPhotos(List media) {
        return count(media, AbrState.PHOTO);
    }

    public static int countVideos(List media) {
        return count(media, AbrState.VIDEO);
    }

    /** The logged action of a publishing option; a post without one is published now. */
    public static String postActionType(BizComposerPublishingOptionsEnum option) {
        // For example, PUBLISH_NOW yields "publish_now".
        return (option == null ? BizComposerPublishingOptionsEnum.PUBLISH_NOW : option).name().toLowerCase();
    }

    public static String entryPointValue(EntryPoint entryPoint) {
        // A null entry point is logged as "other".
        return (entryPoint == null ? EntryPoint.OTHER : entryPoint).name().toLowerCase();
    }

    /** When the helper's logging session started. */
    public static Long sessionValue(PublishLogHelper helper) {
        return helper.startTime;
    }
}
