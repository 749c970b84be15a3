/*
 * Holds a page post's ids, text, media and choices, and moves all but the media across a Parcel as
 * six strings. The enums travel by name and come back through valueOf. The creator always rebuilds
 * with null media, which the constructor turns into an empty list.
 */
package com.facebook.pages.app.composer.publish.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.selfupdate.EntryPoint;

import com.facebook.pages.app.composer.common.BizComposerPublishingOptionsEnum;
import com.google.common.collect.ImmutableList;

/**
 * What a business (page) post publishes: the posting user (A0B), the page (A0F), the composer
 * session (A0D), its text, its media (A0A: media items), where the composer was opened (A00()) and
 * how it goes out (A01()).
 */
public class BizPublishPostParams implements Parcelable {
    public final String A0B;
    public final String A0F;
    public final String A0D;
    public final String message;
    public final ImmutableList A0A;
    private final EntryPoint entryPoint;
    private final BizComposerPublishingOptionsEnum publishingOption;

    /**
     * Only media is normalized, with null becoming an empty list; null ids, text or enums are kept
     * as given.
     */
    public BizPublishPostParams(String userId, String pageId, String composerSessionId, String message,
            ImmutableList media, EntryPoint entryPoint, BizComposerPublishingOptionsEnum publishingOption) {
        this.A0B = userId;
        this.A0F = pageId;
        this.A0D = composerSessionId;
        this.message = message;
        this.A0A = media == null ? ImmutableList.of() : media;
        this.entryPoint = entryPoint;
        this.publishingOption = publishingOption;
    }

    public EntryPoint A00() {
        return entryPoint;
    }

    public BizComposerPublishingOptionsEnum A01() {
        return publishingOption;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the ids, the text and the choices; the media stay with the upload. */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(A0B);
        parcel.writeString(A0F);
        parcel.writeString(A0D);
        parcel.writeString(message);
        // Null enums are written as null strings so the creator can tell them apart from a value;
        // any other is written by its constant name.
        parcel.writeString(entryPoint == null ? null : entryPoint.name());
        parcel.writeString(publishingOption == null ? null : publishingOption.name());
    }

    public static final Parcelable.Creator<BizPublishPostParams> CREATOR = new Parcelable.Creator<BizPublishPostParams>() {
        @Override
        public BizPublishPostParams createFromParcel(Parcel parcel) {
            String userId = parcel.readString();
            String pageId = parcel.readString();
            String sessionId = parcel.readString();
            String message = parcel.readString();
            // Reads follow the write order exactly: user, page, session, message, entry point,
            // publishing option.
            String entry = parcel.readString();
            String option = parcel.readString();
            // valueOf throws IllegalArgumentException if a parcel holds a name no longer in the
            // enum.
            return new BizPublishPostParams(userId, pageId, sessionId, message, null,
                    entry == null ? null : EntryPoint.valueOf(entry),
                    option == null ? null : BizComposerPublishingOptionsEnum.valueOf(option));
        }

        @Override
        public BizPublishPostParams[] newArray(int size) {
            return new BizPublishPostParams[size];
        }
    };
}
