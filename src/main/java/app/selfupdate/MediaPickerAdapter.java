/*
 * Feeds a RecyclerView with media thumbnails from a cursor opened once at construction, and tracks
 * one selected row. Each bind moves the shared cursor to its row, turns the row into a MediaItem
 * through the provider, and requests a square thumbnail. Each created row gets a
 * MediaPickerClickListener that reports the item and updates selectedPosition.
 */
package app.selfupdate;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ipc.media.MediaItem;

public final class MediaPickerAdapter extends RecyclerAdapter {
    private final Cursor cursor;
    private final int thumbnailSize;
    private final PickerContext context;
    private final MediaCursorProvider mediaCursorProvider;
    public final MediaSelectionListener selectionListener;
    /**
     * -1 means no row is selected. MediaPickerClickListener sets it, and each bind reads it to
     * mark the selected row.
     */
    public int selectedPosition = -1;

    public MediaPickerAdapter(PickerContext pickerContext, MediaSelectionListener listener, MediaCursorProvider provider, int size) {
        this.context = pickerContext;
        this.selectionListener = listener;
        this.mediaCursorProvider = provider;
        this.thumbnailSize = size;
        // The cursor is queried once with no selection and kept for the adapter's lifetime;
        // getItemCount and every bind read it.
        this.cursor = provider.query(MediaProjection.COLUMNS, null);
    }

    @Override
    public final int getItemCount() {
        return this.cursor.getCount();
    }

    public final void onBindViewHolder(RecyclerViewHolder holder, int position) {
        MediaPickerViewHolder mediaPickerViewHolder = (MediaPickerViewHolder) holder;
        // All binds share one cursor, so it must be positioned for each row before reading. The
        // first column is then read as the item id.
        this.cursor.moveToPosition(position);
        Cursor mediaCursor = this.cursor;
        long itemId = mediaCursor.getLong(0);
        MediaItem item;
        // The provider is locked while it converts the row, so other code that synchronizes on the
        // provider cannot use it at the same time.
        synchronized (this.mediaCursorProvider) {
            item = this.mediaCursorProvider.getItem(itemId, this.cursor, position, 0, true);
        }
        mediaPickerViewHolder.mediaItem = item;
        ImageRequestView imageView = mediaPickerViewHolder.thumbnailView;
        PickerContext pickerContext = this.context;
        ImageRequestBuilder builder = ImageRequestBuilder.of(item.getUri());
        int size = this.thumbnailSize;
        // Thumbnails are resized to a square of thumbnailSize per side; for example, 200 gives
        // 200x200.
        builder.resizeOptions = new ResizeOptions(size, size);
        // The request is bound to the shared picker context, and the view then takes the request
        // back from that context.
        pickerContext.bind(builder.build());
        imageView.setImageRequest(pickerContext.getRequest());
        // Rebinding is what moves the highlight after a click changes selectedPosition.
        mediaPickerViewHolder.itemView.setSelected(position == this.selectedPosition);
    }

    public final RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(2132347184, viewGroup, false);
        MediaPickerViewHolder mediaPickerViewHolder = new MediaPickerViewHolder(view);
        view.setOnClickListener(new MediaPickerClickListener(this, mediaPickerViewHolder));
        return mediaPickerViewHolder;
    }
}
