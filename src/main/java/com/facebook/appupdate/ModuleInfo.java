/*
 * Describes one module of a release and converts it to and from JSON and Parcel. The JSON
 * constructor turns a missing key into null, or into -1 for the size. Parcel fields are read in
 * exactly the order writeToParcel writes them.
 */
package com.facebook.appupdate;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One separately downloadable module of a release.
 */
public final class ModuleInfo implements Parcelable {
    public static final Parcelable.Creator<ModuleInfo> CREATOR = new Parcelable.Creator<ModuleInfo>() {
        @Override
        public ModuleInfo createFromParcel(Parcel in) {
            // The read order (string, string, long, string, string) must match writeToParcel. A
            // mismatch would silently shift values between fields.
            return new ModuleInfo(in.readString(), in.readString(), in.readLong(), in.readString(), in.readString());
        }

        @Override
        public ModuleInfo[] newArray(int size) {
            return new ModuleInfo[size];
        }
    };

    public final String moduleId;
    public final String uniqueId;
    public final long byteSize;
    public final String checkSum;
    public final String downloadUri;

    public ModuleInfo(String moduleId, String uniqueId, long byteSize, String checkSum, String downloadUri) {
        this.moduleId = moduleId;
        this.uniqueId = uniqueId;
        this.byteSize = byteSize;
        this.checkSum = checkSum;
        this.downloadUri = downloadUri;
    }

    public ModuleInfo(JSONObject json) {
        // Missing keys give null strings and a byteSize of -1.
        this(json.optString("module_id", null), json.optString("unique_id", null), json.optLong("byte_size", -1L),
                json.optString("check_sum", null), json.optString("download_uri", null));
    }

    /**
     * Null fields are dropped, because org.json's put with a null value removes the key. Reading
     * the JSON back then gives null again.
     */
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("module_id", this.moduleId);
        json.put("unique_id", this.uniqueId);
        // A size of -1 is written as is, so a round trip keeps it.
        json.put("byte_size", this.byteSize);
        json.put("check_sum", this.checkSum);
        json.put("download_uri", this.downloadUri);
        return json;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.moduleId);
        out.writeString(this.uniqueId);
        out.writeLong(this.byteSize);
        out.writeString(this.checkSum);
        out.writeString(this.downloadUri);
    }
}
