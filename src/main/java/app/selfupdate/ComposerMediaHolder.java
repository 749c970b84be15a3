/*
 * Shows one composer attachment. The holder keeps the post's media updater and the current media,
 * and its constructor hooks the remove button to a MediaRemoveClickListener built around the
 * holder itself.
 */
package app.selfupdate;

import android.view.View;

import com.facebook.composer.media.ComposerMedia;

/**
 * One attachment shown in the composer: its media and the updater of the post's media; its
 * remove button takes the media off the post.
 */
public final class ComposerMediaHolder {
    public final ComposerMediaUpdater mediaUpdater;
    public ComposerMedia media;

    public ComposerMediaHolder(ComposerMediaUpdater mediaUpdater, ComposerMedia media, View removeButton) {
        this.mediaUpdater = mediaUpdater;
        this.media = media;
        removeButton.setOnClickListener(new MediaRemoveClickListener(this));
    }
}
