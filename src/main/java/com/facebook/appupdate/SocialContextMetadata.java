/*
 * Holds a friend count and a list of contacts, and converts both to and from JSON and Parcels. The
 * JSON constructor turns a missing count into -1 and a missing contacts array into an empty list.
 * The parcel form writes the count first and then the typed list. CREATOR reads them back in that
 * same order and rebuilds each contact with SocialContact.CREATOR.
 */
package com.facebook.appupdate;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * How many friends run a newer version, and some of them by name; a count of -1 means unknown.
 */
public final class SocialContextMetadata implements Parcelable {
    public static final Parcelable.Creator<SocialContextMetadata> CREATOR = new Parcelable.Creator<SocialContextMetadata>() {
        @Override
        public SocialContextMetadata createFromParcel(Parcel in) {
            // The count must be read before the list, matching the order writeToParcel writes
            // them.
            long count = in.readLong();
            List<SocialContact> contacts = new ArrayList<>();
            // readTypedList fills the given list using the contact CREATOR, mirroring
            // writeTypedList.
            in.readTypedList(contacts, SocialContact.CREATOR);
            return new SocialContextMetadata(count, contacts);
        }

        @Override
        public SocialContextMetadata[] newArray(int size) {
            return new SocialContextMetadata[size];
        }
    };

    public final long numFriendsOnMoreRecentVersion;
    public final List<SocialContact> mSocialContactList;

    /**
     * Keeps the caller's list as is; toJson iterates it, so a null list fails there.
     */
    public SocialContextMetadata(long numFriendsOnMoreRecentVersion, List<SocialContact> socialContacts) {
        this.numFriendsOnMoreRecentVersion = numFriendsOnMoreRecentVersion;
        this.mSocialContactList = socialContacts;
    }

    public SocialContextMetadata(JSONObject json) {
        // A missing count reads as -1, meaning unknown.
        this.numFriendsOnMoreRecentVersion = json.optLong("num_friends", -1L);
        // Always a new list, empty when the JSON has no contacts array.
        this.mSocialContactList = new ArrayList<>();
        JSONArray contacts = json.optJSONArray("contacts");
        if (contacts != null) {
            for (int i = 0; i < contacts.length(); i++) {
                this.mSocialContactList.add(new SocialContact(contacts.optJSONObject(i)));
            }
        }
    }

    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // -1 is written as is, so an unknown count survives a round trip.
        json.put("num_friends", this.numFriendsOnMoreRecentVersion);
        JSONArray contacts = new JSONArray();
        for (SocialContact contact : this.mSocialContactList) {
            contacts.put(contact.toJson());
        }
        json.put("contacts", contacts);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(this.numFriendsOnMoreRecentVersion);
        // Writes each contact through its own writeToParcel, after a count that readTypedList
        // uses.
        out.writeTypedList(this.mSocialContactList);
    }
}
