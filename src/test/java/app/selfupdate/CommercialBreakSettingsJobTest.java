package app.selfupdate;

import android.os.Parcel;

import com.facebook.video.videostreaming.protocol.CommercialBreakBroadcasterViewerCountCategory;
import com.facebook.video.videostreaming.protocol.CommercialBreakBroadcasterViolationType;
import com.facebook.video.videostreaming.protocol.CommercialBreakOnboardingFlowSteps;
import com.facebook.video.videostreaming.protocol.CommercialBreakSettings;
import com.facebook.video.videohome.tab.WatchTab;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Commercial break settings job: the settings JSON is read into the settings with their enums
 * (absent properties keep their defaults, unknown ones are skipped), and a parcel carries them.
 */
@RunWith(RobolectricTestRunner.class)
public class CommercialBreakSettingsJobTest {
    @Test
    public void settingsJsonIsReadWithItsEnumsAndCarriedInAParcel() throws Exception {
        CommercialBreakSettings settings = new ObjectMapper().readValue("{\"is_eligible\": true,"
                + " \"viewer_count_threshold\": 500, \"broadcaster_violations\": [\"VIOLATION_HISTORY\"],"
                + " \"onboarding_flow_steps\": [\"TUTORIAL\", \"PAYMENT_ONBOARDING\"],"
                + " \"broadcaster_viewer_count_category\": \"SOMETIMES_MEETS_THRESHOLD\","
                + " \"later_setting\": {\"a\": [1, 2]}}", CommercialBreakSettings.class);
        assertTrue(settings.isEligible);
        assertEquals(500, settings.viewerCountThreshold);
        assertEquals(300, settings.firstCommercialEligibleSecs);
        assertEquals(Collections.singletonList(CommercialBreakBroadcasterViolationType.VIOLATION_HISTORY), settings.broadcasterViolations);
        assertEquals(Arrays.asList(CommercialBreakOnboardingFlowSteps.TUTORIAL, CommercialBreakOnboardingFlowSteps.PAYMENT_ONBOARDING),
                settings.onboardingFlowSteps);
        assertEquals(CommercialBreakBroadcasterViewerCountCategory.SOMETIMES_MEETS_THRESHOLD, settings.broadcasterViewerCountCategory);

        Parcel parcel = Parcel.obtain();
        settings.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Object copy = CommercialBreakSettings.CREATOR.createFromParcel(parcel);
        assertEquals(settings.toString(), copy.toString());
    }

    @Test
    public void unknownEnumNamesReadAsUnknownAndTheWatchTabReadsNothing() {
        Parcel parcel = Parcel.obtain();
        parcel.writeString("RETIRED_CATEGORY");
        parcel.writeString("RETIRED_VIOLATION");
        parcel.writeString("after");
        parcel.setDataPosition(0);
        assertEquals(CommercialBreakBroadcasterViewerCountCategory.UNKNOWN,
                CommercialBreakBroadcasterViewerCountCategory.CREATOR.createFromParcel(parcel));
        assertEquals(CommercialBreakBroadcasterViolationType.UNKNOWN,
                CommercialBreakBroadcasterViolationType.CREATOR.createFromParcel(parcel));
        assertEquals(WatchTab.DEFAULT, WatchTab.CREATOR.createFromParcel(parcel));
        assertEquals("after", parcel.readString());
    }
}
