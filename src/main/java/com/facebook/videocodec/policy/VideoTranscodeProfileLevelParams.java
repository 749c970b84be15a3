/*
 * Carries the H.264 profile and level chosen for a transcode and moves them through a Parcel.
 * fromProfile turns a profile name into one of the platform's AVC profile constants and leaves the
 * level at -1. The Parcel constructor and writeToParcel must keep the same field order, profile
 * first, or the two ints come back swapped.
 */
package com.facebook.videocodec.policy;

import android.media.MediaCodecInfo;
import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.PCreatorEBaseShape124S0000000_124;

import java.util.Locale;

/**
 * The H.264 profile and level a transcode asks the encoder for; a level of -1 leaves the level to
 * the encoder.
 */
public class VideoTranscodeProfileLevelParams implements Parcelable {

    public static final Parcelable.Creator CREATOR = new PCreatorEBaseShape124S0000000_124(2);

    public final int profile;
    public final int level;

    public VideoTranscodeProfileLevelParams(int profile, int level) {
        this.profile = profile;
        this.level = level;
    }

    /** Read in the order writeToParcel writes: profile, then level. */
    public VideoTranscodeProfileLevelParams(Parcel parcel) {
        this.profile = parcel.readInt();
        this.level = parcel.readInt();
    }

    /**
     * The params for a profile name: "high" and "main" give those profiles, any other name the
     * baseline profile; the level is left to the encoder.
     */
    public static VideoTranscodeProfileLevelParams fromProfile(String name) {
        // Lower-casing with Locale.US makes the match ignore case and the device's locale, so
        // "HIGH" or "High" also gives the high profile. A null name throws a NullPointerException
        // here.
        String key = name.toLowerCase(Locale.US);
        int profile;
        if (key.equals("high")) {
            profile = MediaCodecInfo.CodecProfileLevel.AVCProfileHigh;
        } else if (key.equals("main")) {
            profile = MediaCodecInfo.CodecProfileLevel.AVCProfileMain;
        } else {
            // Every other name falls back to baseline, including an empty or misspelled one:
            // "extended" gives AVCProfileBaseline.
            profile = MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline;
        }
        return new VideoTranscodeProfileLevelParams(profile, -1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.profile);
        parcel.writeInt(this.level);
    }
}
