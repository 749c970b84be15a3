/*
 * Handles a click on the Compass settings control by navigating and then logging the click. The
 * navigation state comes from the fragment's A06 scope. If its node yields a non-empty string from
 * TreeJNI.AKJ equal, ignoring case, to a constant, a NavigationAction runs on that node. Otherwise
 * two JSON objects are built and passed as encoded extras on an intent resolved from a URI, which
 * is then launched. Either way, a CompassNativeUnitClickTask is then submitted through the
 * CompassNativeLogger.
 */
package app.selfupdate;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.facebook.compass.surface.CompassSurfaceFragment;
import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;
import com.facebook.graphservice.tree.TreeJNI;
import com.google.common.base.Platform;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class CompassSettingsClickListener implements View.OnClickListener {
    /**
     * Its A06 scope supplies both the navigation state and the CompassNativeLogger.
     */
    public final CompassSurfaceFragment $fragment;

    public CompassSettingsClickListener(CompassSurfaceFragment fragment) {
        $fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        CompassNavigationState navState = (CompassNavigationState)
                ServiceLocator.get(16, 41437, $fragment.A06);

        // Labeled so that a JSON failure can leave only the navigation step; the click logging
        // after the block still runs.
        navigation:
        {
            // The node must be non-null, and AKJ's result must be non-empty and match the constant
            // ignoring case. AKJ is called twice on the same node.
            if (navState.node != null
                    && !Platform.stringIsNullOrEmpty(
                            TreeJNI.AKJ((StoryNode) navState.node))
                    && TreeJNI.AKJ((StoryNode) navState.node)
                            .equalsIgnoreCase(
                                    AnalyticsConstants
                                            .$const$string(99))) {
                // Listener built for the node's model field 57 and handed to the NavigationAction.
                MapListener listener =
                        ((MapListenerFactory)
                                ServiceLocator.get(5, 10827, navState.scope))
                                .listenerFor(
                                        GSTModelShape1S0000000.A4L(
                                                (StoryNode) navState.node, 57))
                                .build();
                new NavigationAction(navState.node, listener).execute();
            } else {
                // User controls URI
                JSONObject jsonParams = new JSONObject();
                // UI options for the target screen, sent encoded as the "a" extra.
                JSONObject userControls = new JSONObject();
                // If any put fails, an error is logged and navigation is abandoned.
                try {
                    jsonParams.put("entry_point",
                            ((CompassSessionInfo)
                                    ServiceLocator.get(0, 10493,
                                            navState.scope)).getEntryPoint());
                    jsonParams.put("session_id",
                            ((CompassSessionInfo)
                                    ServiceLocator.get(0, 10493,
                                            navState.scope)).getSessionId());
                    // A constant key receives "compass_surface".
                    jsonParams.put(
                            ConstantStrings.$const$string(436),
                            "COMPASS_SURFACE".toLowerCase(Locale.US));
                    // A new random correlation id is generated for each click.
                    jsonParams.put("logging_correlation_id",
                            UuidGenerator.create().toString());

                    userControls.put("analytics_module",
                            "COMPASS_SETTINGS_PAGE".toLowerCase(Locale.US));
                    userControls.put("hide-search-field", true);
                    userControls.put("hide-navbar-right", true);
                } catch (JSONException e) {
                    ((ErrorReporter2)
                            ServiceLocator.get(2, 9850,
                                    navState.scope))
                            .logError("CompassNavigationUtil",
                                    "Unable to create user controls NT Screen JSON");
                    // Skips intent resolution and launch, falling through to the click logging.
                    break navigation;
                }
                Context mContext;
                // Resolves an intent for a URI formatted from NtUris.BASE and a constant string.
                IntentResolver ir =
                        (IntentResolver)
                                ServiceLocator.get(1, 33175, navState.scope);
                mContext =
                        (Context) ServiceLocator.get(6, 41298, navState.scope);
                Intent intent =
                        ir.getIntentForUri(
                                mContext,
                                StringFormatUtil.format(
                                        NtUris.BASE, AnalyticsConstants.$const$string(18)));

                // With no intent, only an error is logged and nothing is launched.
                if (intent == null) {
                    ((ErrorReporter2)
                            ServiceLocator.get(2, 9850,
                                    navState.scope))
                            .logError("CompassNavigationUtil",
                                    "Can not navigate to user controls, NT screen intent is null");
                } else {
                    // target_fragment is 511. The path, the user controls and the session params
                    // each go through ParamEncoder.encode.
                    intent.putExtra("target_fragment", 511)
                            .putExtra("p",
                                    ParamEncoder.encode("/compass/settings"))
                            .putExtra("a",
                                    ParamEncoder.encode(userControls.toString()))
                            .putExtra("q",
                                    ParamEncoder.encode(jsonParams.toString()));
                    // The context is looked up again before the launch.
                    mContext =
                            (Context)
                                    ServiceLocator.get(6, 41298,
                                            navState.scope);
                    IntentLauncher.launch(intent, mContext);
                }
            }
        }

        // Reached from every branch, including a JSON failure or a null intent.
        CompassNativeLogger logger =
                (CompassNativeLogger)
                        ServiceLocator.get(3, 41438, $fragment.A06);
        // Locks the logger, as its own *Async methods do, while submitting the click task.
        synchronized (logger) {
            ((TaskManager) ServiceLocator.get(1, 34186, logger.navigator))
                    .submit(new CompassNativeUnitClickTask(logger));
        }
    }
}
