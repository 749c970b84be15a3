/*
 * Holds one media row's views and the MediaItem bound to it. The constructor hides the overlay and
 * badge (8 is View.GONE).
 */
package app.selfupdate;

import android.view.View;

import com.facebook.ipc.media.MediaItem;

public final class MediaPickerViewHolder extends RecyclerViewHolder {
    /**
     * Set on each bind and read by MediaPickerClickListener on tap.
     */
    public MediaItem mediaItem;
    public View itemView;
    public BadgeView badgeView;
    public IconView thumbnailView;
    public IconView overlayView;

    public MediaPickerViewHolder(View view) {
        super(view);
        this.itemView = view;
        this.thumbnailView = (IconView) view.findViewById(2131370516);
        this.overlayView = (IconView) view.findViewById(2131370514);
        this.badgeView = (BadgeView) view.findViewById(2131370515);
        this.overlayView.setVisibility(8);
        this.badgeView.setVisibility(8);
    }
}
