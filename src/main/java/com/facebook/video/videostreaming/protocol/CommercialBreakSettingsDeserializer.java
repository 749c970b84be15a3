/*
 * Tells the JSON deserializer base class which CommercialBreakSettings field each JSON property
 * name fills. A lookup first maps the name to an index with one switch, then a second switch
 * resolves that index to a declared field by reflection and wraps it as an FbJsonField. The two
 * list fields also pass their element enum class. Resolved fields go into a static cache shared by
 * all instances and guarded by the class lock, so each known name is reflected only once. Names
 * not listed fall through to the superclass and are never cached.
 */
package com.facebook.video.videostreaming.protocol;

import com.facebook.common.json.FbJsonDeserializer;
import com.facebook.common.json.FbJsonField;
import com.google.common.base.Throwables;

import java.util.HashMap;
import java.util.Map;

public class CommercialBreakSettingsDeserializer extends FbJsonDeserializer {
    // JSON property name -> resolved field, shared by all instances
    private static Map fieldCache;

    public CommercialBreakSettingsDeserializer() {
        // Binds this deserializer to CommercialBreakSettings before any field lookup.
        init(CommercialBreakSettings.class);
    }

    @Override
    public final FbJsonField getJsonField(String jsonName) {
        // Locking on the class object serializes every instance's access to the static cache,
        // including its lazy creation.
        synchronized (CommercialBreakSettingsDeserializer.class) {
            int fieldIndex;
            FbJsonField jsonField;
            Map map = fieldCache;
            // The first call only creates the map; it cannot hold a match yet, so the lookup is
            // skipped.
            if (map == null) {
                fieldCache = new HashMap();
            } else {
                FbJsonField cachedField = (FbJsonField) map.get(jsonName);
                if (cachedField != null) {
                    return cachedField;
                }
            }
            // For example, "viewer_count_threshold" gives index 3, which resolves the
            // viewerCountThreshold field. Any name not listed gives -1.
            switch (jsonName) {
                case "is_eligible":
                    fieldIndex = 0;
                    break;
                case "first_commercial_eligible_secs":
                    fieldIndex = 1;
                    break;
                case "time_between_commercials_eligible_secs":
                    fieldIndex = 2;
                    break;
                case "viewer_count_threshold":
                    fieldIndex = 3;
                    break;
                case "commercial_break_length_ms":
                    fieldIndex = 4;
                    break;
                case "broadcaster_violations":
                    fieldIndex = 5;
                    break;
                case "onboarding_flow_steps":
                    fieldIndex = 6;
                    break;
                case "is_onboarded":
                    fieldIndex = 7;
                    break;
                case "broadcaster_viewer_count_category":
                    fieldIndex = 8;
                    break;
                case "allow_public_broadcasts_only":
                    fieldIndex = 9;
                    break;
                default:
                    fieldIndex = -1;
                    break;
            }
            try {
                // Each string must match a declared Java field exactly; otherwise getDeclaredField
                // throws NoSuchFieldException.
                switch (fieldIndex) {
                    case 0:
                        jsonField = FbJsonField.jsonField(CommercialBreakSettings.class.getDeclaredField("isEligible"));
                        break;
                    case 1:
                        jsonField = FbJsonField.jsonField(CommercialBreakSettings.class.getDeclaredField("firstCommercialEligibleSecs"));
                        break;
                    case 2:
                        jsonField = FbJsonField.jsonField(CommercialBreakSettings.class.getDeclaredField("timeBetweenCommercialsEligibleSecs"));
                        break;
                    case 3:
                        jsonField = FbJsonField.jsonField(CommercialBreakSettings.class.getDeclaredField("viewerCountThreshold"));
                        break;
                    case 4:
                        jsonField = FbJsonField.jsonField(CommercialBreakSettings.class.getDeclaredField("commercialBreakLengthMs"));
                        break;
                    case 5:
                        // Passing the element class lets each list entry be built as that enum
                        // type.
                        jsonField = FbJsonField.jsonField(CommercialBreakSettings.class.getDeclaredField("broadcasterViolations"), CommercialBreakBroadcasterViolationType.class);
                        break;
                    case 6:
                        jsonField = FbJsonField.jsonField(CommercialBreakSettings.class.getDeclaredField("onboardingFlowSteps"), CommercialBreakOnboardingFlowSteps.class);
                        break;
                    case 7:
                        jsonField = FbJsonField.jsonField(CommercialBreakSettings.class.getDeclaredField("isOnboarded"));
                        break;
                    case 8:
                        jsonField = FbJsonField.jsonField(CommercialBreakSettings.class.getDeclaredField("broadcasterViewerCountCategory"));
                        break;
                    case 9:
                        jsonField = FbJsonField.jsonField(CommercialBreakSettings.class.getDeclaredField("allowPublicBroadcastsOnly"));
                        break;
                    default:
                        // Unknown names are delegated and returned without caching, so every
                        // repeat of such a name reaches super again.
                        jsonField = super.getJsonField(jsonName);
                        return jsonField;
                }
                // Only the ten known names are cached, so later calls for them return before any
                // reflection runs.
                fieldCache.put(jsonName, jsonField);
                return jsonField;
            } catch (Exception e) {
                // Reflection failures, such as a renamed field, are rethrown unchecked through
                // Throwables.propagate, so they surface during parsing.
                throw Throwables.propagate(e);
            }
        }
    }
}
