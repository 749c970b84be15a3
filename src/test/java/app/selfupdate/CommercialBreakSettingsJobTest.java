/*
 * Before each test, a local GraphQL server is started on a free port and the GraphQL client is
 * pointed at it through a system property; after each test, both are undone. fetchSettings scripts
 * the create-broadcast answer to carry the given settings JSON and fetches a broadcast through
 * StreamerComponents. It then takes the parsed settings out of the config snapshot. The first two
 * tests check the parsed fields and a parcel round trip, and the third reads enum values straight
 * from a parcel.
 */
package app.selfupdate;

import android.os.Parcel;

import com.facebook.graphservice.GraphQLServiceJNI;
import com.facebook.video.videostreaming.protocol.CommercialBreakBroadcasterViewerCountCategory;
import com.facebook.video.videostreaming.protocol.CommercialBreakBroadcasterViolationType;
import com.facebook.video.videostreaming.protocol.CommercialBreakOnboardingFlowSteps;
import com.facebook.video.videostreaming.protocol.CommercialBreakSettings;
import com.facebook.video.videohome.tab.WatchTab;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import standin.GraphQLServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Commercial break settings job: a new broadcast's answer carries its commercial break settings as
 * JSON, which the streaming config parser reads with the program's JSON mapper into the settings
 * with their enums (absent or null properties keep their defaults, unknown ones are skipped, enum
 * names the app does not know read as UNKNOWN), and a parcel carries them.
 */
@RunWith(RobolectricTestRunner.class)
public class CommercialBreakSettingsJobTest {
    private GraphQLServer graphql;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and endpoint() reports the address that was
        // actually bound.
        graphql = GraphQLServer.start(0);
        // This must be set before any broadcast is fetched, because the client reaches the server
        // only through this property.
        System.setProperty(GraphQLServiceJNI.ENDPOINT_PROPERTY, graphql.endpoint());
    }

    @After
    public void tearDown() throws Exception {
        // The server is stopped and the property is cleared, so no later test reaches a stopped
        // server.
        graphql.stop();
        System.clearProperty(GraphQLServiceJNI.ENDPOINT_PROPERTY);
    }

    /** The commercial break settings of a new broadcast whose answer carries the given JSON. */
    private CommercialBreakSettings fetchSettings(String settingsJson) throws Exception {
        // The answer ignores its variables and is the same for any request. The settings JSON goes
        // in as a quoted string value rather than a nested object, so JSONObject.quote escapes its
        // inner quotes.
        graphql.answerWith(SessionFactory.CREATE_BROADCAST_MUTATION, variables -> "{\"data\": {\"-1041368419\": \"31\","
                + " \"-1101787646\": {\"-1875119240\": \"{}\", \"-1579628593\": " + JSONObject.quote(settingsJson) + "},"
                + " \"112202875\": {\"242\": \"abr\"}}}");
        Injector injector = ServiceLocator.get(RuntimeEnvironment.getApplication());
        // These arguments do not affect the scripted answer.
        StreamingConfig config = new StreamerComponents(injector).sessionFactory.fetchBroadcast(AbrState.DEFAULT, "3",
                "token", 1, "Hello");
        // The cast assumes fetchBroadcast returns a StreamingConfigSnapshot; if it does not, the
        // test fails with a ClassCastException.
        return (CommercialBreakSettings) ((StreamingConfigSnapshot) config).commercialBreakSettings;
    }

    @Test
    public void theBroadcastsSettingsJsonIsReadWithItsEnumsAndCarriedInAParcel() throws Exception {
        // later_setting is an unknown property with a nested array, so the reader has to skip the
        // whole value. first_commercial_eligible_secs is absent, so it keeps its default.
        String settingsJson = "{\"is_eligible\": true,"
                + " \"viewer_count_threshold\": 500, \"broadcaster_violations\": [\"VIOLATION_HISTORY\"],"
                + " \"onboarding_flow_steps\": [\"TUTORIAL\", \"PAYMENT_ONBOARDING\"],"
                + " \"broadcaster_viewer_count_category\": \"SOMETIMES_MEETS_THRESHOLD\","
                + " \"later_setting\": {\"a\": [1, 2]}}";
        CommercialBreakSettings settings = fetchSettings(settingsJson);
        assertTrue(settings.isEligible);
        assertEquals(500, settings.viewerCountThreshold);
        // 300 does not appear in the JSON; it is the default kept by the absent property.
        assertEquals(300, settings.firstCommercialEligibleSecs);
        assertEquals(Collections.singletonList(CommercialBreakBroadcasterViolationType.VIOLATION_HISTORY), settings.broadcasterViolations);
        assertEquals(Arrays.asList(CommercialBreakOnboardingFlowSteps.TUTORIAL, CommercialBreakOnboardingFlowSteps.PAYMENT_ONBOARDING),
                settings.onboardingFlowSteps);
        assertEquals(CommercialBreakBroadcasterViewerCountCategory.SOMETIMES_MEETS_THRESHOLD, settings.broadcasterViewerCountCategory);

        Parcel parcel = Parcel.obtain();
        settings.writeToParcel(parcel, 0);
        // The position is rewound so that CREATOR reads from the start of what was just written.
        parcel.setDataPosition(0);
        Object copy = CommercialBreakSettings.CREATOR.createFromParcel(parcel);
        // The two are compared by toString, so the round trip must keep every field that toString
        // shows.
        assertEquals(settings.toString(), copy.toString());
    }

    @Test
    public void namesTheAppDoesNotKnowReadAsUnknownAndANullKeepsTheDefaultWithTheOtherSettings() throws Exception {
        // There are two unknown names, one inside the violation list and one as the category, and
        // onboarding_flow_steps is an explicit null.
        CommercialBreakSettings settings = fetchSettings("{\"is_eligible\": true, \"viewer_count_threshold\": 800,"
                + " \"broadcaster_violations\": [\"VIOLATION_HISTORY\", \"LATER_VIOLATION\"],"
                + " \"broadcaster_viewer_count_category\": \"LATER_CATEGORY\", \"onboarding_flow_steps\": null}");
        assertTrue(settings.isEligible);
        assertEquals(800, settings.viewerCountThreshold);
        // The unknown name becomes UNKNOWN in its own place, so the list keeps its length of two
        // and its order.
        assertEquals(Arrays.asList(CommercialBreakBroadcasterViolationType.VIOLATION_HISTORY,
                CommercialBreakBroadcasterViolationType.UNKNOWN), settings.broadcasterViolations);
        assertEquals(CommercialBreakBroadcasterViewerCountCategory.UNKNOWN, settings.broadcasterViewerCountCategory);
        // The explicit null keeps the default, which is an empty list rather than null.
        assertEquals(Collections.emptyList(), settings.onboardingFlowSteps);
    }

    @Test
    public void unknownEnumNamesReadAsUnknownAndTheWatchTabReadsNothing() {
        Parcel parcel = Parcel.obtain();
        // The three strings are read back in order by three CREATORs, and the final readString
        // shows how many strings each one consumed.
        parcel.writeString("RETIRED_CATEGORY");
        parcel.writeString("RETIRED_VIOLATION");
        parcel.writeString("after");
        parcel.setDataPosition(0);
        assertEquals(CommercialBreakBroadcasterViewerCountCategory.UNKNOWN,
                CommercialBreakBroadcasterViewerCountCategory.CREATOR.createFromParcel(parcel));
        assertEquals(CommercialBreakBroadcasterViolationType.UNKNOWN,
                CommercialBreakBroadcasterViolationType.CREATOR.createFromParcel(parcel));
        // WatchTab's CREATOR returns DEFAULT and leaves "after" as the next string.
        assertEquals(WatchTab.DEFAULT, WatchTab.CREATOR.createFromParcel(parcel));
        assertEquals("after", parcel.readString());
    }
}
