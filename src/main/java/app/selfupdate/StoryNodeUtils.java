/*
 * Static helpers read story facts out of TreeJNI nodes by integer field keys, which are the hash
 * codes of the field names. The comparator sorts stories by creation time. The instance only keeps
 * a ScopeState and decides, in isValidStory, whether a story is shown. Every reader casts its
 * argument, so a node of another type throws ClassCastException.
 */
package app.selfupdate;

import com.facebook.graphservice.tree.TreeJNI;
import java.util.Comparator;

/**
 * Reads story facts from story tree nodes (hidden, seen, content, upload session, texts) and
 * orders stories by creation time. The instance (service 41107) decides which stories a bucket
 * shows.
 */
public class StoryNodeUtils {
    /**
     * String.hashCode is fixed by the Java language spec, so these keys are the same on every run
     * and device.
     */
    static final int IS_HIDDEN = "is_hidden".hashCode();
    static final int IS_SEEN = "is_seen".hashCode();
    static final int SESSION_ID = "session_id".hashCode();
    static final int CREATION_TIME = "creation_time".hashCode();
    static final int TEXT = "text".hashCode();
    static final int URI = "uri".hashCode();

    /** Oldest story first. */
    public static final Comparator<Object> storyComparator = (a, b) -> Long.compare(
            StoryBuilderFactory.getCreationTime((StoryNode) a, CREATION_TIME),
            StoryBuilderFactory.getCreationTime((StoryNode) b, CREATION_TIME));

    public final ScopeState scope;

    public StoryNodeUtils(Injector injector) {
        this.scope = new ScopeState(1, injector);
    }

    public static boolean isHidden(Object story) {
        // Unlike getText and getUri, this has no null check, so a null story throws.
        return ((TreeJNI) story).booleanValue(IS_HIDDEN);
    }

    public static boolean isSeen(Object story) {
        return ((TreeJNI) story).booleanValue(IS_SEEN);
    }

    /** The story's main content model, or null. */
    public static Object getContent(Object story) {
        return StoryBuilderFactory.getPrimaryModel((StoryNode) story);
    }

    /** The upload session an optimistic story was posted in, or null. */
    public static String getSession(Object story) {
        return ((TreeJNI) story).stringValue(SESSION_ID);
    }

    public static String getTitle(StoryBuilderFactory story) {
        return StoryBuilderFactory.getTitleAt(story, 0);
    }

    /** The text of a text node, or null. */
    public static String getText(Object textNode) {
        return textNode == null ? null : ((TreeJNI) textNode).stringValue(TEXT);
    }

    /** The URI string of an image node, or null. */
    public static String getUri(Object imageNode) {
        return imageNode == null ? null : ((TreeJNI) imageNode).stringValue(URI);
    }

    /** A story is shown when it has content and is not hidden. */
    public boolean isValidStory(Object story, Object bucketModel) {
        // Checks for null first so getContent and isHidden never see null; bucketModel is not
        // read.
        return story != null && getContent(story) != null && !isHidden(story);
    }
}
