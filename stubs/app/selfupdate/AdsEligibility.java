package app.selfupdate;

import com.facebook.ipc.stories.model.StoryBucketLaunchConfig;

/**
 * A plain stand-in for the story ads eligibility service (9123), an ad service: no ads are served,
 * so no entry point is eligible.
 */
public final class AdsEligibility {
    public boolean isEntryPointEligibleForAds(StoryBucketLaunchConfig launchConfig, String entryPoint) {
        return false;
    }
}
