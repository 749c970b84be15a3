/*
 * Parcelable map of upload records, sent between Android components as a count followed by one
 * entry per key. writeToParcel and CREATOR must keep the same order: count, then key string, fbid
 * long, videoId string and done flag as an int. Only those three record fields cross the parcel;
 * every other field comes back as zero, false or null, and a record built from MultimediaInfo
 * comes back as a plain record.
 */
package com.facebook.photos.upload.operation;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * The records of an upload's finished work, by key (a media path or the upload's id); A00 names the
 * same records.
 */
public class UploadRecords implements Parcelable {
    public final Map<String, UploadRecord> records;
    public final Map<String, UploadRecord> A00;

    public UploadRecords(Map<String, UploadRecord> records) {
        this.records = records;
        // Both fields hold the very map the caller passed, so a put through either is seen by the
        // other and by the caller.
        this.A00 = records;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the keys and the video ids of their records. */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(records.size());
        for (Map.Entry<String, UploadRecord> entry : records.entrySet()) {
            parcel.writeString(entry.getKey());
            parcel.writeLong(entry.getValue().fbid);
            parcel.writeString(entry.getValue().videoId);
            parcel.writeInt(entry.getValue().isVideoUploadDone ? 1 : 0);
        }
    }

    public static final Parcelable.Creator<UploadRecords> CREATOR = new Parcelable.Creator<UploadRecords>() {
        @Override
        public UploadRecords createFromParcel(Parcel parcel) {
            Map<String, UploadRecord> records = new HashMap<>();
            // Counts down from the stored count, so a count of zero or less gives an empty map.
            for (int i = parcel.readInt(); i > 0; i--) {
                String key = parcel.readString();
                long fbid = parcel.readLong();
                String videoId = parcel.readString();
                boolean done = parcel.readInt() == 1;
                records.put(key, new UploadRecord(fbid, 0L, false, videoId, 0L, null, false, done, null, false));
            }
            return new UploadRecords(records);
        }

        @Override
        public UploadRecords[] newArray(int size) {
            return new UploadRecords[size];
        }
    };
}
