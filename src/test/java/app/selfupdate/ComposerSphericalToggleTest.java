/*
 * Every test starts with a new activity and a new ComposerMediaUpdater, whose attachments list and
 * edits map hold the post's state. attach builds a 360-enabled image whose creative editing data
 * carries the same 360 data, and adds it straight to that list. ComposerMediaHolder connects a
 * remove button to the updater. SphericalPhotoEditor connects the toggle to a MediaPresenter over
 * that holder, so one click rewrites the attachment and logs the change.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import android.widget.Button;
import android.widget.CheckBox;

import com.facebook.composer.media.ComposerMedia;
import com.facebook.ipc.media.MediaItem;
import com.facebook.ipc.media.data.LocalMediaData;
import com.facebook.ipc.media.data.MediaData;
import com.facebook.photos.base.media.PhotoItem;
import com.facebook.photos.creativeediting.model.CreativeEditingData;
import com.facebook.spherical.photo.metadata.SphericalPhotoData;
import com.facebook.spherical.photo.metadata.SphericalPhotoMetadata;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The composer's 360 toggle rewrites a photo's 360 data, and its remove button takes it
 * off the post.
 */
@RunWith(RobolectricTestRunner.class)
public class ComposerSphericalToggleTest {
    private Activity activity;
    private ComposerMediaUpdater updater;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        updater = new ComposerMediaUpdater();
    }

    /**
     * The file URI and the local path are both built from localId, and localId is also the key
     * that the updater's edits map uses.
     */
    private ComposerMedia attach(String localId) {
        SphericalPhotoMetadataBuilder metadata = new SphericalPhotoMetadataBuilder(null);
        metadata.previousValue = "";
        SphericalPhotoDataBuilder data = new SphericalPhotoDataBuilder(null);
        data.enabled = true;
        data.metadata = new SphericalPhotoMetadata(metadata);
        SphericalPhotoData spherical = new SphericalPhotoData(data);
        MediaData media = new MediaData(MediaType.IMAGE, Uri.parse("file:///sdcard/" + localId + ".jpg"), null, spherical,
                new CreativeEditingData(spherical));
        ComposerMedia attachment = new ComposerMedia(new MediaItem(new LocalMediaData(media, "/sdcard/" + localId + ".jpg", null), localId));
        updater.attachments.add(attachment);
        return attachment;
    }

    @Test
    public void toggleTurnsThePhotoFlatAndLogsIt() {
        ComposerMedia media = attach("pano");
        Button remove = new Button(activity);
        ComposerMediaHolder holder = new ComposerMediaHolder(updater, media, remove);
        CheckBox toggle = new CheckBox(activity);
        // "photo-9" is passed here, and it comes back as a value in the logged toggle event.
        SphericalPhotoEditor editor = new SphericalPhotoEditor(ServiceLocator.get(activity), toggle, "photo-9", new MediaPresenter(holder), true);

        toggle.performClick();
        assertFalse(editor.sphericalEnabled);
        assertFalse(toggle.isChecked());
        // Index 0 now holds a PhotoItem with the same local id, and its 360 data is switched off.
        MediaItem updated = updater.attachments.get(0).A00;
        assertTrue(updated instanceof PhotoItem);
        assertEquals("pano", updated.localId);
        assertFalse(updated.A08().mSphericalPhotoData.enabled);
        // The original local path is recorded under the media's local id.
        assertEquals("/sdcard/pano.jpg", updater.edits.get("pano").originalPath);
        EventLogger event = EventLog.last("spherical_photo_toggle_off");
        assertEquals("photo-9", event.get("field_87"));
        assertEquals("spherical_toggle", event.get("field_457"));

        // Toggled back, the post still holds the one photo, now 360 again, and it can be removed.
        toggle.performClick();
        // Toggling back does not add a second attachment, and the remove button still takes the
        // one photo off after its item has changed.
        assertEquals(1, updater.attachments.size());
        assertTrue(updater.attachments.get(0).A00.A08().mSphericalPhotoData.enabled);
        remove.performClick();
        assertTrue(updater.attachments.isEmpty());
    }

    @Test
    public void removeButtonTakesTheMediaOffThePost() {
        ComposerMedia kept = attach("kept");
        Button remove = new Button(activity);
        new ComposerMediaHolder(updater, attach("gone"), remove);
        remove.performClick();
        // Only the holder's own media is removed; the attachment added earlier stays in the list.
        assertEquals(1, updater.attachments.size());
        assertEquals(kept, updater.attachments.get(0));
    }
}
