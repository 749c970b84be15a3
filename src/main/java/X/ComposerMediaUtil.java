/*
 * Classifies a composer's attachment list by counting the items whose media type equals a given
 * kind; every predicate is built from that count.
 */
package X;

import app.selfupdate.AbrState;

import com.facebook.composer.media.ComposerMedia;

import java.util.List;

/**
 * What kinds of media a composer's attachments hold.
 */
public final class ComposerMediaUtil {
    private ComposerMediaUtil() {
    }

    /**
     * Walks the whole list on each call, so containsMixedMedia scans it twice; every item must be
     * a ComposerMedia or the cast throws.
     */
    private static int count(List media, Integer kind) {
        int count = 0;
        for (Object item : media) {
            if (((ComposerMedia) item).A00.getMediaType() == kind) {
                count++;
            }
        }
        return count;
    }

    public static boolean containsVideo(List media) {
        return count(media, AbrState.VIDEO) > 0;
    }

    /**
     * An empty list gives false here and in containsOnlyVideos. For [photo, video], containsVideo
     * and containsMixedMedia are true, and both containsOnly checks are false.
     */
    public static boolean containsOnlyPhotos(List media) {
        return !media.isEmpty() && count(media, AbrState.PHOTO) == media.size();
    }

    public static boolean containsOnlyVideos(List media) {
        return !media.isEmpty() && count(media, AbrState.VIDEO) == media.size();
    }

    public static boolean containsMixedMedia(List media) {
        return containsVideo(media) && count(media, AbrState.PHOTO) > 0;
    }
}
