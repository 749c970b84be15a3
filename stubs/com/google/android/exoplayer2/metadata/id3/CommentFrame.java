// Stands in for com.google.android.exoplayer2.metadata.id3.CommentFrame (ExoPlayer), which no registry here serves.
package com.google.android.exoplayer2.metadata.id3;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.PCreatorEBaseShape129S0000000_129;

/**
 * A comment of a media file's ID3 tag: its language, description and text.
 */
public final class CommentFrame implements Parcelable {
    /**
     * Implements Parcelable directly; ExoPlayer's CommentFrame extends Id3Frame, which carries the
     * frame id.
     */
    public static final Parcelable.Creator<CommentFrame> CREATOR = new PCreatorEBaseShape129S0000000_129(1);

    public final String language;
    public final String description;
    public final String text;

    public CommentFrame(String language, String description, String text) {
        this.language = language;
        this.description = description;
        this.text = text;
    }

    public CommentFrame(Parcel parcel) {
        this(parcel.readString(), parcel.readString(), parcel.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(language);
        parcel.writeString(description);
        parcel.writeString(text);
    }
}
