/*
 * Handles a tap on one media row: it reports the row's MediaItem to the adapter's listener,
 * records the row as selected, and rebinds every row so the old highlight clears and the new one
 * shows.
 */
package app.selfupdate;

import android.view.View;

public final class MediaPickerClickListener implements View.OnClickListener {
    public final MediaPickerAdapter adapter;
    public final MediaPickerViewHolder viewHolder;

    public MediaPickerClickListener(MediaPickerAdapter adapter, MediaPickerViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.selectionListener.onMediaSelected(this.viewHolder.mediaItem);
        MediaPickerAdapter pickerAdapter = this.adapter;
        pickerAdapter.selectedPosition = this.viewHolder.getLayoutPosition();
        pickerAdapter.notifyDataSetChanged();
    }
}
