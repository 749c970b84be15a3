package app.selfupdate;

import com.facebook.ipc.stories.model.StoryBucketLaunchConfig;

/**
 * Stands in for the story ads eligibility service (9123): ads are not served in this build, so no
 * entry point is eligible.
 */
public final class AdsEligibility {
    public boolean isEntryPointEligibleForAds(StoryBucketLaunchConfig launchConfig, String entryPoint) {
        return false;
    }
}
