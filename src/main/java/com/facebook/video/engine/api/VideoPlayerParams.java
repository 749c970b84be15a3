/*
 * Bundles what one player is asked to play and also serves as its playback snapshot for logging.
 * Only the id, data source, live and ad flags, focus type, attributes and settings bundle cross
 * the parcel. The parcel constructor then copies the live and ad flags into the snapshot's fields
 * and isSponsored. The public mutable fields, tracking codes included, are not parceled, so after
 * a round trip they hold their Java defaults until set.
 */
package com.facebook.video.engine.api;

import android.media.AudioAttributes;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.media.AudioAttributesCompat;

import app.selfupdate.PlaybackStateSnapshot;

import com.facebook.redex.PCreatorEBaseShape120S0000000_120;
import com.fasterxml.jackson.databind.JsonNode;

/**
 * What a player plays: the video's id, where its bytes come from, whether it is live or an ad, the
 * audio focus it asks (an AudioManager focus gain) with its audio attributes (null for the
 * player's defaults), and the player's settings. Sent between processes as a parcel. It is the
 * playback snapshot its events log (live as its live flag, sponsored as its ad flag), with the
 * tracking codes they carry and the player's flags for it (none unless set).
 */
public class VideoPlayerParams extends PlaybackStateSnapshot implements Parcelable {
    public final String videoId;
    public final VideoDataSource videoDataSource;
    private final boolean liveStream;
    private final boolean ad;
    public final int audioFocusType;
    public final AudioAttributesCompat audioAttributes;
    public final Bundle playerConfig;
    public final boolean isSponsored;
    /**
     * Not written to the parcel, so a copy read from one starts with null tracking codes.
     */
    public JsonNode trackingCodes;
    /** Whether the video is live, for its live event logging. */
    public boolean A0d;
    /** Whether the video may play in the new player. */
    public boolean A0Z;
    /** Whether the video was advanced to on its own. */
    public boolean A0U;
    /** The video's length, ms. */
    public int A0C;
    /** Whether the video plays at low latency. */
    public boolean A0e;

    public static final Parcelable.Creator<VideoPlayerParams> CREATOR = new PCreatorEBaseShape120S0000000_120(7);

    public VideoPlayerParams(Parcel parcel) {
        // The base snapshot is built with false and 0 before any parcel data is read. The flags it
        // logs are set from the parcel at the end of this constructor.
        super(false, 0);
        this.videoId = parcel.readString();
        this.videoDataSource = parcel.readParcelable(VideoDataSource.class.getClassLoader());
        this.liveStream = parcel.readInt() != 0;
        this.ad = parcel.readInt() != 0;
        this.audioFocusType = parcel.readInt();
        AudioAttributes attributes = parcel.readParcelable(AudioAttributes.class.getClassLoader());
        // The platform AudioAttributes is read from the parcel and wrapped back into the compat
        // type. A null that was written stays null, which means the player's defaults.
        this.audioAttributes = attributes == null ? null : new AudioAttributesCompat(attributes);
        // This class's loader is given so that parcelable values inside the settings bundle can be
        // resolved when read.
        this.playerConfig = parcel.readBundle(getClass().getClassLoader());
        // After this constructor, isSponsored, sponsored and the ad flag always match, as do live,
        // liveStreaming and the live flag.
        this.isSponsored = this.ad;
        this.live = this.liveStream;
        this.liveStreaming = this.liveStream;
        this.sponsored = this.ad;
    }

    public boolean isLiveStream() {
        return liveStream;
    }

    public boolean isAd() {
        return ad;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(videoId);
        parcel.writeParcelable(videoDataSource, flags);
        parcel.writeInt(liveStream ? 1 : 0);
        parcel.writeInt(ad ? 1 : 0);
        parcel.writeInt(audioFocusType);
        // Unwraps the compat attributes to the platform object, which is the type the reader asks
        // for; the cast requires the wrapped value to be an AudioAttributes.
        parcel.writeParcelable(audioAttributes == null ? null : (AudioAttributes) audioAttributes.unwrap(), flags);
        // The bundle is written last, and the parcel constructor reads every field in this same
        // order.
        parcel.writeBundle(playerConfig);
    }
}
