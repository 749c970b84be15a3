/*
 * Holds a contact's id, name and picture. The picture is kept as a parsed Uri but is written as a
 * string to both JSON and Parcels. Because of this, both read paths go back through the string
 * constructor, which parses the Uri again.
 */
package com.facebook.appupdate;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A friend already on the newer version, with the picture shown next to the prompt.
 */
public final class SocialContact implements Parcelable {
    public static final Parcelable.Creator<SocialContact> CREATOR = new Parcelable.Creator<SocialContact>() {
        @Override
        public SocialContact createFromParcel(Parcel in) {
            // Reads id, name and picture string in the order writeToParcel writes them, and
            // re-parses the Uri through the constructor.
            return new SocialContact(in.readString(), in.readString(), in.readString());
        }

        @Override
        public SocialContact[] newArray(int size) {
            return new SocialContact[size];
        }
    };

    public final String id;
    public final String name;
    public final Uri profilePicUri;

    public SocialContact(String id, String name, String profilePicUri) {
        this.id = id;
        this.name = name;
        // A null string stays null instead of being parsed.
        this.profilePicUri = profilePicUri == null ? null : Uri.parse(profilePicUri);
    }

    public SocialContact(JSONObject json) {
        // Missing keys become null, including the picture, which then stays a null Uri.
        this(json.optString("id", null), json.optString("name", null), json.optString("profile_pic_uri", null));
    }

    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", this.id);
        json.put("name", this.name);
        // A null picture is written as null, which org.json's put handles by leaving the key out.
        // Reading back therefore gives null again.
        json.put("profile_pic_uri", this.profilePicUri == null ? null : this.profilePicUri.toString());
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.id);
        out.writeString(this.name);
        // Writes the picture as a string, or null, so createFromParcel can parse it back.
        out.writeString(this.profilePicUri == null ? null : this.profilePicUri.toString());
    }
}
