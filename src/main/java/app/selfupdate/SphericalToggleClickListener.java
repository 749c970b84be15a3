/*
 * Toggles 360-degree display for the photo in a composer editor. A click cancels the editor's
 * pending task and flips its spherical flag. It then rewrites the attached media item with updated
 * spherical photo data through the holder's media updater. Finally it logs a sampled on or off
 * analytics event for the photo.
 */
package app.selfupdate;

import android.view.View;

import com.facebook.analytics.structuredlogger.base.USLEBaseShape0S0000000;
import com.facebook.composer.media.ComposerMedia;
import com.facebook.ipc.media.MediaItem;
import com.facebook.photos.base.media.PhotoItem;
import com.facebook.photos.creativeediting.model.CreativeEditingData;
import com.facebook.spherical.photo.metadata.SphericalPhotoData;
import com.facebook.spherical.photo.metadata.SphericalPhotoMetadata;

public final class SphericalToggleClickListener implements View.OnClickListener {
    public final SphericalPhotoEditor owner;

    public SphericalToggleClickListener(SphericalPhotoEditor sphericalPhotoEditor) {
        this.owner = sphericalPhotoEditor;
    }

    @Override
    public final void onClick(View view) {
        this.owner.pendingTask.cancel();
        // The flag is flipped first, so every later read of sphericalEnabled, including the choice
        // of analytics event, sees the new state.
        SphericalPhotoEditor.setSphericalEnabled(this.owner, (!this.owner.sphericalEnabled));
        MediaPresenter mediaPresenter = this.owner.mediaPresenter;
        // With no presenter, or with no media or media item in its holder, only the flag and the
        // analytics change.
        if (mediaPresenter != null) {
            boolean sphericalEnabled = this.owner.sphericalEnabled;
            ComposerMediaHolder composerMediaHolder = mediaPresenter.holder;
            if (composerMediaHolder.media != null) {
                MediaItem mediaItem = composerMediaHolder.media.A00;
                if (mediaItem != null) {
                    // The item is expected to carry spherical photo data and metadata, since both
                    // are read without a null check.
                    SphericalPhotoData sphericalPhotoData =
                            mediaItem.A08().mSphericalPhotoData;
                    SphericalPhotoMetadata sphericalPhotoMetadata = sphericalPhotoData.A01;
                    SphericalPhotoDataBuilder sphericalPhotoDataBuilder =
                            new SphericalPhotoDataBuilder(sphericalPhotoData);
                    sphericalPhotoDataBuilder.enabled = sphericalEnabled;
                    SphericalPhotoMetadataBuilder sphericalPhotoMetadataBuilder =
                            new SphericalPhotoMetadataBuilder(sphericalPhotoMetadata);
                    // Enabling sets previousValue to an empty string; disabling copies the
                    // metadata's A0H into it.
                    sphericalPhotoMetadataBuilder.previousValue = sphericalEnabled ? "" : sphericalPhotoMetadata.A0H;
                    sphericalPhotoDataBuilder.metadata =
                            new SphericalPhotoMetadata(sphericalPhotoMetadataBuilder);
                    sphericalPhotoData = new SphericalPhotoData(sphericalPhotoDataBuilder);
                    // The photo is rebuilt in layers: the new spherical data goes into creative
                    // editing data, that goes into a new media item, and that goes into a new
                    // PhotoItem.
                    PhotoItemBuilder photoItemBuilder = PhotoItemBuilder.from(mediaItem);
                    MediaItemBuilder mediaItemBuilder = mediaItem.A00.A00();
                    CreativeEditingBuilder creativeEditingBuilder = mediaItem.A08().A03();
                    creativeEditingBuilder.sphericalPhotoData = sphericalPhotoData;
                    mediaItemBuilder.setCreativeEditingData(creativeEditingBuilder.build());
                    photoItemBuilder.mediaItem = mediaItemBuilder.build();
                    PhotoItem photoItem = photoItemBuilder.build();
                    ComposerMediaUpdater composerMediaUpdater = composerMediaHolder.mediaUpdater;
                    ComposerMedia composerMedia = composerMediaHolder.media;
                    CreativeEditingDataBuilder creativeEditingDataBuilder = CreativeEditingData.A00();
                    creativeEditingDataBuilder.mediaSource = mediaItem.A0C();
                    // The creative editing data passed here comes from a fresh builder with only
                    // mediaSource set, separate from the data inside the photo item.
                    composerMediaUpdater.update(composerMedia, photoItem, creativeEditingDataBuilder.build(), false);
                }
            }
        }
        String photoId;
        Integer toggleState;
        USLEBaseShape0S0000000 event;
        // Event 855 goes with spherical_photo_toggle_on and 854 with spherical_photo_toggle_off.
        // An event that is not sampled ends the click with nothing logged.
        if (this.owner.sphericalEnabled) {
            AnalyticsHolder analyticsHolder = this.owner.analytics;
            photoId = this.owner.photoId;
            toggleState = AbrState.SPHERICAL_TOGGLE;
            AnalyticsLogger3 eventLogger = analyticsHolder.logger.createLogger("spherical_photo_toggle_on");
            event = new USLEBaseShape0S0000000(eventLogger, 855);
            if (!((AnalyticsEvent) event).isSampled()) {
                return;
            }
        } else {
            AnalyticsHolder analyticsHolder2 = this.owner.analytics;
            photoId = this.owner.photoId;
            toggleState = AbrState.SPHERICAL_TOGGLE;
            AnalyticsLogger3 eventLogger = analyticsHolder2.logger.createLogger("spherical_photo_toggle_off");
            event = new USLEBaseShape0S0000000(eventLogger, 854);
            if (!((AnalyticsEvent) event).isSampled()) {
                return;
            }
        }
        // Three fields are set before logging: the photo id, the toggle state's name (null when
        // the state is null) and the fixed value photo_360.
        event.A0H(photoId, 87);
        event.A0H(toggleState != null ? AbrStateNames.nameOf(toggleState) : null, 457);
        event.A0H("photo_360", 319);
        ((AnalyticsEvent) event).log();
    }
}
