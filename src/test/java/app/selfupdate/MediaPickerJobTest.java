/*
 * Serves a fixed two-row gallery through a content provider registered under the media store
 * authority, feeds it to the picker adapter through a cursor provider, attaches the adapter to a
 * RecyclerView and taps the second row. The selection callback appends to a plain list, so the
 * test reads the tapped item back from that list and then checks each row view's selected flag.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ipc.media.MediaItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The media picker lists the photos of the media store and selects the tapped one.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaPickerJobTest {
    /** The device's media store, with two photos. */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // MatrixCursor names its columns after the requested projection and addRow needs one
            // value per column, so the projection must have four columns matching these values: an
            // id, a path, a MIME type and a long; any other length throws
            // IllegalArgumentException. Selection, arguments and order are ignored, so every query
            // returns b.jpg before a.mp4.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {11L, "/sdcard/DCIM/b.jpg", "image/jpeg", 2000L});
            cursor.addRow(new Object[] {10L, "/sdcard/DCIM/a.mp4", "video/mp4", 1000L});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes are not supported: insert returns no URI, and delete and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void mediaAreListedAndTheTappedOneSelected() {
        // Registers the provider so the content resolver routes the media store authority to it.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        List<MediaItem> selected = new ArrayList<>();
        MediaPickerAdapter adapter = new MediaPickerAdapter(new PickerContext(), selected::add,
                new MediaCursorProvider(RuntimeEnvironment.getApplication().getContentResolver()), 120);
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication(), null);

        list.setAdapter(adapter);
        // One child view per cursor row.
        assertEquals(2, list.getChildCount());
        // Taps the second row, the video with id 10.
        list.getChildAt(1).performClick();

        // localId is the row id as text: 10L becomes "10".
        assertEquals("10", selected.get(0).localId);
        assertEquals("/sdcard/DCIM/a.mp4", selected.get(0).getPath());
        assertEquals(MediaType.VIDEO, selected.get(0).getMediaData().mType);
        // Only the tapped row is marked selected; the first row stays unselected.
        assertTrue(list.getChildAt(1).isSelected());
        assertFalse(list.getChildAt(0).isSelected());
    }
}
