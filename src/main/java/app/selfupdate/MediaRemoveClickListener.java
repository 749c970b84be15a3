/*
 * Click handler that asks the holder's media updater to remove the media currently attached to
 * that holder.
 */
package app.selfupdate;

import android.view.View;

public final class MediaRemoveClickListener implements View.OnClickListener {
    public final ComposerMediaHolder owner;

    public MediaRemoveClickListener(ComposerMediaHolder composerMediaHolder) {
        this.owner = composerMediaHolder;
    }

    @Override
    public final void onClick(View view) {
        // When no media is attached, the click does nothing.
        if (this.owner.media != null) {
            this.owner.mediaUpdater.remove(this.owner.media);
        }
    }
}
