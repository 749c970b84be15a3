/*
 * Describes an offered release and moves it between prefs and Parcels as JSON text. toJson writes
 * every field, turning null modules into an empty array and leaving out a null social context. The
 * string constructor parses that text back. It requires three keys and gives the optional ones
 * defaults: null strings, -1 numbers, false for isHardNag, an empty module list, and a social
 * context with an unknown count. A parcel carries nothing but the toJson text, and CREATOR parses
 * it with the same constructor, so a field that toJson leaves out would be lost across a parcel.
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
 * A release offered to the app: where to download it, its version and the texts of the prompt.
 * Stored in prefs as the JSON of {@link #toJson()} and read back by {@link #ReleaseInfo(String)}.
 */
public final class ReleaseInfo implements Parcelable {
    public static final Parcelable.Creator<ReleaseInfo> CREATOR = new Parcelable.Creator<ReleaseInfo>() {
        @Override
        public ReleaseInfo createFromParcel(Parcel in) {
            try {
                // createFromParcel cannot throw checked exceptions. Text that fails to parse
                // therefore becomes an IllegalStateException.
                return new ReleaseInfo(in.readString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public ReleaseInfo[] newArray(int size) {
            return new ReleaseInfo[size];
        }
    };

    public final String packageName;
    public final int versionCode;
    public final String downloadUri;
    public final String bsDiffDownloadUri;
    public final String zipDiffDownloadUri;
    /** Seconds since the epoch; 0 or below never expires. */
    public final long expirationTimestampInSec;
    public final boolean isHardNag;
    public final String appName;
    public final String iconUri;
    public final String fallbackUri;
    public final String versionName;
    public final String changeLog;
    /**
     * This size and the two diff sizes below read as -1 when absent from the JSON.
     */
    public final long downloadSize;
    public final long bsDiffDownloadSize;
    public final long zipDiffDownloadSize;
    public final String source;
    public final String description;
    public final String extraInfo;
    /**
     * Never null after parsing. The field constructor keeps whatever it is given, and toJson
     * writes a null list as an empty array.
     */
    public final List<ModuleInfo> modules;
    /**
     * Never null after parsing. The field constructor may store null, and toJson then leaves the
     * key out.
     */
    public final SocialContextMetadata socialContextMetadata;

    public ReleaseInfo(String packageName, int versionCode, String downloadUri, String bsDiffDownloadUri,
            String zipDiffDownloadUri, long expirationTimestampInSec, boolean isHardNag, String appName, String iconUri,
            String fallbackUri, String versionName, String changeLog, long downloadSize, long bsDiffDownloadSize,
            long zipDiffDownloadSize, String source, String description, String extraInfo, List<ModuleInfo> modules,
            SocialContextMetadata socialContextMetadata) {
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.downloadUri = downloadUri;
        this.bsDiffDownloadUri = bsDiffDownloadUri;
        this.zipDiffDownloadUri = zipDiffDownloadUri;
        this.expirationTimestampInSec = expirationTimestampInSec;
        this.isHardNag = isHardNag;
        this.appName = appName;
        this.iconUri = iconUri;
        this.fallbackUri = fallbackUri;
        this.versionName = versionName;
        this.changeLog = changeLog;
        this.downloadSize = downloadSize;
        this.bsDiffDownloadSize = bsDiffDownloadSize;
        this.zipDiffDownloadSize = zipDiffDownloadSize;
        this.source = source;
        this.description = description;
        this.extraInfo = extraInfo;
        this.modules = modules;
        this.socialContextMetadata = socialContextMetadata;
    }

    /**
     * Parses the stored JSON; the package name, version code and download URI are required.
     */
    public ReleaseInfo(String json) throws JSONException {
        // Throws JSONException if the text is not a JSON object.
        JSONObject o = new JSONObject(json);
        // getString and getInt throw when the key is missing, so JSON without these three keys
        // cannot be read back.
        this.packageName = o.getString("package_name");
        this.versionCode = o.getInt("version_code");
        this.downloadUri = o.getString("download_uri");
        this.bsDiffDownloadUri = optString(o, "bs_diff_download_uri");
        this.zipDiffDownloadUri = optString(o, "zip_diff_download_uri");
        // A missing expiry reads as -1, which the field comment counts as never expiring.
        this.expirationTimestampInSec = o.optLong("expiration_timestamp_in_sec", -1L);
        this.isHardNag = o.optBoolean("is_hard_nag", false);
        this.appName = optString(o, "app_name");
        this.iconUri = optString(o, "icon_uri");
        this.fallbackUri = optString(o, "fallback_uri");
        this.versionName = optString(o, "version_name");
        this.changeLog = optString(o, "change_log");
        this.downloadSize = o.optLong("download_size", -1L);
        this.bsDiffDownloadSize = o.optLong("bs_diff_download_size", -1L);
        this.zipDiffDownloadSize = o.optLong("zip_diff_download_size", -1L);
        this.source = optString(o, "source");
        this.description = optString(o, "description");
        this.extraInfo = optString(o, "extra_info");
        // Always a new list, empty when the JSON has no modules array.
        this.modules = new ArrayList<>();
        JSONArray modules = o.optJSONArray("modules");
        if (modules != null) {
            for (int i = 0; i < modules.length(); i++) {
                // getJSONObject throws if an element is not an object, and that aborts the whole
                // parse.
                this.modules.add(new ModuleInfo(modules.getJSONObject(i)));
            }
        }
        JSONObject social = o.optJSONObject("social_context");
        // With no social context the count becomes -1 (unknown) and the contact list empty, so the
        // field is never null here.
        this.socialContextMetadata = social == null
                ? new SocialContextMetadata(-1L, new ArrayList<>()) : new SocialContextMetadata(social);
    }

    private static String optString(JSONObject o, String key) {
        // isNull is true both for a missing key and for an explicit JSON null, so both cases read
        // as a Java null.
        return o.isNull(key) ? null : o.optString(key, null);
    }

    public final JSONObject toJson() {
        // Any JSONException is rethrown unchecked, so callers such as writeToParcel need no
        // handler.
        try {
            JSONObject o = new JSONObject();
            o.put("package_name", this.packageName);
            o.put("version_code", this.versionCode);
            o.put("download_uri", this.downloadUri);
            o.put("bs_diff_download_uri", this.bsDiffDownloadUri);
            o.put("zip_diff_download_uri", this.zipDiffDownloadUri);
            o.put("expiration_timestamp_in_sec", this.expirationTimestampInSec);
            o.put("is_hard_nag", this.isHardNag);
            o.put("app_name", this.appName);
            o.put("icon_uri", this.iconUri);
            o.put("fallback_uri", this.fallbackUri);
            o.put("version_name", this.versionName);
            o.put("change_log", this.changeLog);
            o.put("download_size", this.downloadSize);
            o.put("bs_diff_download_size", this.bsDiffDownloadSize);
            o.put("zip_diff_download_size", this.zipDiffDownloadSize);
            o.put("source", this.source);
            o.put("description", this.description);
            o.put("extra_info", this.extraInfo);
            JSONArray modules = new JSONArray();
            // A null list is written as an empty array, so a round trip turns null into an empty
            // list.
            if (this.modules != null) {
                for (ModuleInfo module : this.modules) {
                    modules.put(module.toJson());
                }
            }
            o.put("modules", modules);
            // When the social context is null the key is left out, and reading back gives a count
            // of -1 with no contacts.
            if (this.socialContextMetadata != null) {
                o.put("social_context", this.socialContextMetadata.toJson());
            }
            return o;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The JSON form that is stored in prefs; the same as {@link #toJson()}.
     */
    public final JSONObject A01() {
        // Same object shape as toJson; a new JSONObject is built on every call.
        return toJson();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The whole release goes in as one string, which CREATOR parses back through the JSON
        // constructor.
        out.writeString(toJson().toString());
    }
}
