/*
 * Holds the commercial-break settings: eligibility, onboarding state, two timers in seconds, a
 * viewer threshold, the break length in milliseconds, violations, onboarding steps and a
 * viewer-count category. Instances come from JSON through CommercialBreakSettingsDeserializer,
 * which resolves the annotated fields by name, or from a Parcel. The no-argument constructor sets
 * every field to a default. writeToParcel and the Parcel constructor must keep the same field
 * order and encoding, because a Parcel is read back by position and not by name.
 */
package com.facebook.video.videostreaming.protocol;

import X.ListFactory;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.common.json.AutoGenJsonDeserializer;
import com.facebook.redex.PCreatorEBaseShape123S0000000_123;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.ArrayList;
import java.util.List;

@JsonDeserialize(using = CommercialBreakSettingsDeserializer.class)
@AutoGenJsonDeserializer
public class CommercialBreakSettings implements Parcelable {
    /**
     * Empty lists built from zero-length arrays, so default settings carry no violations and no
     * onboarding steps.
     */
    private static final List DEFAULT_BROADCASTER_VIOLATIONS = ListFactory.listOf(new CommercialBreakBroadcasterViolationType[0]);
    private static final List DEFAULT_ONBOARDING_FLOW_STEPS = ListFactory.listOf(new CommercialBreakOnboardingFlowSteps[0]);
    private static final CommercialBreakBroadcasterViewerCountCategory DEFAULT_BROADCASTER_VIEWER_COUNT_CATEGORY = CommercialBreakBroadcasterViewerCountCategory.UNKNOWN;
    public static final Creator CREATOR = new PCreatorEBaseShape123S0000000_123(1);
    @JsonProperty("allow_public_broadcasts_only")
    public final boolean allowPublicBroadcastsOnly;
    @JsonProperty("broadcaster_viewer_count_category")
    public final CommercialBreakBroadcasterViewerCountCategory broadcasterViewerCountCategory;
    @JsonProperty("broadcaster_violations")
    public final List<CommercialBreakBroadcasterViolationType> broadcasterViolations;
    @JsonProperty("commercial_break_length_ms")
    public final int commercialBreakLengthMs;
    @JsonProperty("first_commercial_eligible_secs")
    public final int firstCommercialEligibleSecs;
    @JsonProperty("is_eligible")
    public final boolean isEligible;
    @JsonProperty("is_onboarded")
    public boolean isOnboarded;
    @JsonProperty("onboarding_flow_steps")
    public final List<CommercialBreakOnboardingFlowSteps> onboardingFlowSteps;
    @JsonProperty("time_between_commercials_eligible_secs")
    public final int timeBetweenCommercialsEligibleSecs;
    @JsonProperty("viewer_count_threshold")
    public final int viewerCountThreshold;

    /**
     * Defaults: both timers are 300 seconds (five minutes), the threshold is 3000 viewers, and a
     * break lasts 20000 ms (20 seconds). The object starts neither eligible nor onboarded, and the
     * category is UNKNOWN.
     */
    @JsonIgnore
    public CommercialBreakSettings() {
        this.isEligible = false;
        this.firstCommercialEligibleSecs = 300;
        this.timeBetweenCommercialsEligibleSecs = 300;
        this.viewerCountThreshold = 3000;
        this.commercialBreakLengthMs = 20000;
        this.broadcasterViolations = DEFAULT_BROADCASTER_VIOLATIONS;
        this.onboardingFlowSteps = DEFAULT_ONBOARDING_FLOW_STEPS;
        this.isOnboarded = false;
        this.broadcasterViewerCountCategory = DEFAULT_BROADCASTER_VIEWER_COUNT_CATEGORY;
        this.allowPublicBroadcastsOnly = false;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * The write order is the eligible byte, four ints, the two lists, the onboarded byte, the
     * category, then the public-only byte. The Parcel constructor reads them back in exactly this
     * order.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Each boolean is stored as one byte, 1 for true and 0 for false.
        parcel.writeByte((byte) (this.isEligible ? 1 : 0));
        parcel.writeInt(this.firstCommercialEligibleSecs);
        parcel.writeInt(this.timeBetweenCommercialsEligibleSecs);
        parcel.writeInt(this.viewerCountThreshold);
        parcel.writeInt(this.commercialBreakLengthMs);
        // Each list element is written through its own writeToParcel, which writes its constant
        // name.
        parcel.writeTypedList(this.broadcasterViolations);
        parcel.writeTypedList(this.onboardingFlowSteps);
        parcel.writeByte((byte) (this.isOnboarded ? 1 : 0));
        parcel.writeParcelable(this.broadcasterViewerCountCategory, flags);
        parcel.writeByte((byte) (this.allowPublicBroadcastsOnly ? 1 : 0));
    }

    /**
     * Any byte other than 1 reads as false, so a stored 0 gives false, and so does a stray 2.
     */
    public CommercialBreakSettings(Parcel parcel) {
        boolean flag;
        // Starts as true and is cleared only when the final byte is not 1.
        boolean publicOnly = true;
        if (parcel.readByte() == (byte) 1) {
            flag = true;
        } else {
            flag = false;
        }
        this.isEligible = flag;
        this.firstCommercialEligibleSecs = parcel.readInt();
        this.timeBetweenCommercialsEligibleSecs = parcel.readInt();
        this.viewerCountThreshold = parcel.readInt();
        this.commercialBreakLengthMs = parcel.readInt();
        // A new ArrayList is needed here because readTypedList fills the list it is given.
        this.broadcasterViolations = new ArrayList();
        parcel.readTypedList(this.broadcasterViolations, CommercialBreakBroadcasterViolationType.CREATOR);
        this.onboardingFlowSteps = new ArrayList();
        parcel.readTypedList(this.onboardingFlowSteps, CommercialBreakOnboardingFlowSteps.CREATOR);
        if (parcel.readByte() == (byte) 1) {
            flag = true;
        } else {
            flag = false;
        }
        this.isOnboarded = flag;
        // The enum's class loader lets readParcelable find the category's CREATOR.
        this.broadcasterViewerCountCategory = (CommercialBreakBroadcasterViewerCountCategory) parcel.readParcelable(CommercialBreakBroadcasterViewerCountCategory.class.getClassLoader());
        if (parcel.readByte() != (byte) 1) {
            publicOnly = false;
        }
        this.allowPublicBroadcastsOnly = publicOnly;
    }

    @Override
    public final String toString() {
        // Lists each field on its own line as "name: value", in the same order as the Parcel
        // layout.
        return "isEligible: " + this.isEligible + "\nfirstCommercialEligibleSecs: " + this.firstCommercialEligibleSecs + "\ntimeBetweenCommercialsEligibleSecs: " + this.timeBetweenCommercialsEligibleSecs + "\nviewerCountThreshold: " + this.viewerCountThreshold + "\ncommercialBreakLengthMs: " + this.commercialBreakLengthMs + "\nbroadcasterViolations: " + this.broadcasterViolations + "\nonboardingFlowSteps: " + this.onboardingFlowSteps + "\nisOnboarded: " + this.isOnboarded + "\nbroadcasterViewerCountCategory: " + this.broadcasterViewerCountCategory + "\nallowPublicBroadcastsOnly: " + this.allowPublicBroadcastsOnly;
    }
}
