/*
 * Keeps the attachments of a post being composed, plus the edits recorded for replaced items, both
 * in concurrent collections. update either points an attached media at a new item or appends a
 * fresh media, then stores any edits under the item's local id and can log the change.
 */
package app.selfupdate;

import com.facebook.composer.media.ComposerMedia;
import com.facebook.ipc.media.MediaItem;
import com.facebook.photos.creativeediting.model.CreativeEditingData;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The media attached to a post being composed: removes one, or replaces one with an edited item
 * (its edits' original file kept), in place.
 */
public final class ComposerMediaUpdater {
    public final List<ComposerMedia> attachments = new CopyOnWriteArrayList<>();
    /** The edits of each replaced attachment, by its item's local id. */
    public final Map<String, CreativeEditingData> edits = new ConcurrentHashMap<>();

    /**
     * Removes the first entry equal to the media; a media that is not attached leaves the list
     * unchanged.
     */
    public void remove(ComposerMedia media) {
        attachments.remove(media);
    }

    /**
     * Puts the item in the media's place (the holder showing the media keeps it, so a later edit
     * or removal finds it); with notify set, the post is told its media changed.
     */
    public void update(ComposerMedia media, MediaItem item, CreativeEditingData editingData, boolean notify) {
        // An attached media is changed in place through its A00 field, so holders keeping that
        // object see the new item; otherwise a new media wrapping the item is appended.
        if (attachments.contains(media)) {
            media.A00 = item;
        } else {
            attachments.add(new ComposerMedia(item));
        }
        // Both null checks matter, because a ConcurrentHashMap throws a NullPointerException on a
        // null key or value.
        if (editingData != null && item.localId != null) {
            edits.put(item.localId, editingData);
        }
        if (notify) {
            new EventLogger("composer_media_updated").putString("local_id", item.localId).log();
        }
    }
}
