/*
 * Wraps one MediaItem in a mutable field; fromMediaItems builds one wrapper per element of a raw
 * list.
 */
package com.facebook.composer.media;

import com.facebook.ipc.media.MediaItem;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * A media item as the composer holds it.
 */
public class ComposerMedia {

    /** The item shown; an edit puts the edited item here. */
    public MediaItem A00;

    public ComposerMedia(MediaItem mediaItem) {
        this.A00 = mediaItem;
    }

    /** One composer media per item, in order. */
    public static ImmutableList fromMediaItems(List mediaItems) {
        ImmutableList.Builder<ComposerMedia> builder = ImmutableList.builder();
        for (Object item : mediaItems) {
            // Each element is cast to MediaItem, so an element of another type throws
            // ClassCastException; an empty list gives an empty result.
            builder.add(new ComposerMedia((MediaItem) item));
        }
        return builder.build();
    }
}
