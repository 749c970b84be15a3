/*
 * Launches the route activity on the Marketplace tab under Robolectric and checks what it leaves
 * behind: React views, navigation bar text, the orientation request, stored preferences, logged
 * events, calls made into the React instance and the playback controller's state. Shared services
 * come from ServiceLocator through the application's injector, so a badge count stored before
 * launch is the one the tab later reads, saves and clears. Main-looper tasks are drained after
 * each lifecycle step, because the checks hold only once posted work has run.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Parcel;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.marketplace.tab.fragment.MarketplaceHomeFragment;
import com.facebook.prefs.shared.FbSharedPreferences;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.video.engine.api.VideoDataSource;
import com.facebook.video.engine.api.VideoPlayerParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * The Marketplace home opens as its tab in its activity and shows its content; paused, it
 * turns its video playback off, and resumed it shows again.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketplaceHomeJobTest {
    /**
     * Collects text depth-first in child order; a TextView is read and not descended into, and a
     * view that is neither a TextView nor a ViewGroup adds nothing.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** A listing's video, known to the media player as two minutes long. */
    static VideoPlayerParams video(String id) {
        Uri uri = Uri.parse("https://127.0.0.1/marketplace/" + id + ".mp4");
        // Registers the URI with the shadow media player as 120000 ms long with no preparation
        // delay, so a player given this source can prepare during an idle instead of failing on an
        // unknown source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri), new ShadowMediaPlayer.MediaInfo(120_000, 0));
        // A parcel is read back in the order it was written, so these writes must keep the order
        // in which the params constructor reads them.
        Parcel parcel = Parcel.obtain();
        parcel.writeString(id);
        parcel.writeParcelable(new VideoDataSource(uri, StreamType.STREAMING), 0);
        parcel.writeInt(0);
        parcel.writeInt(0);
        parcel.writeInt(AudioManager.AUDIOFOCUS_GAIN);
        // Rewinds to the start so the constructor reads from the first value written and not from
        // the end.
        parcel.setDataPosition(0);
        return new VideoPlayerParams(parcel);
    }

    @Test
    public void homeOpensInItsTabAndShows() {
        Injector injector = ServiceLocator.get(RuntimeEnvironment.getApplication());
        ((BadgeCountStore) ServiceLocator.get(0, 8523, injector)).setCount(BadgeCountKey.MARKETPLACE_TAB, 3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReactRouteActivity.class)
            .putExtra("tab", "Marketplace")
            .putExtra("marketplace_tab_launch_uri", "fb://marketplace/item/42");
        ActivityController<ReactRouteActivity> screen = Robolectric.buildActivity(ReactRouteActivity.class, intent).setup();
        ReactRouteActivity activity = screen.get();
        // Runs the work posted during setup so the fragment and its React content exist before
        // they are looked up.
        shadowOf(Looper.getMainLooper()).idle();

        MarketplaceHomeFragment fragment = (MarketplaceHomeFragment) activity.getSupportFragmentManager()
            .findFragmentById(R.id.react_route_container);
        // The React screen shows its route with the launch uri.
        List<String> shown = new ArrayList<>();
        texts(fragment.A0o(), shown);
        assertTrue(shown.toString(), shown.contains("routeName: MarketplaceHomeRoute"));
        assertTrue(shown.toString(), shown.contains("uri: fb://marketplace/item/42"));
        // Its title bar carries the tab's title; its loading view went once the content showed.
        List<String> bar = new ArrayList<>();
        texts(activity.findViewById(R.id.white_chrome_nav_bar), bar);
        assertTrue(bar.toString(), bar.contains("Marketplace"));
        assertNull(fragment.A0o().findViewById(R.id.marketplace_loading_dividers));

        // Shown, the tab locks portrait, keeps the unseen count and clears its badge.
        assertEquals(1, activity.getRequestedOrientation());
        // The default of -1 keeps a missing key from passing as the expected 3.
        FbSharedPreferences prefs = (FbSharedPreferences) ServiceLocator.get(0, 34166, injector);
        assertEquals(3, prefs.getInt(UnseenCountPrefKey.UNSEEN_COUNT, -1));
        assertEquals("MARKETPLACE_TAB_VISIBLE", EventLog.last("interstitial_trigger").get("trigger"));
        // Once its React instance runs, the app gets the unseen count and the tab's badge clears.
        CatalystInstance instance = ((ReactHostManager) ServiceLocator.get(0, 41426, injector))
            .getHost().getInstance().getCatalystInstance();
        boolean handedOn = false;
        // Reads the recorded calls while holding the list's lock, the same lock the rules test
        // uses when scanning it.
        synchronized (instance.jsCalls) {
            // Any recorded call may match, so the flag is OR-ed over all of them: a match needs
            // exactly two arguments, the event name first and a map whose "tracking" value is the
            // string "3".
            for (CatalystInstance.JsCall call : instance.jsCalls) {
                handedOn |= call.args.size() == 2 && "MarketplaceUnseenItems".equals(call.args.get(0))
                    && "3".equals(((ReadableNativeMap) call.args.get(1)).getString("tracking"));
            }
        }
        assertTrue(handedOn);
        // After the tab was shown the seeded badge of 3 reads 0.
        assertEquals(0, ((BadgeCountStore) ServiceLocator.get(0, 8523, injector)).getCount(BadgeCountKey.MARKETPLACE_TAB));

        // Paused, the tab turns its videos' playback off and gives the orientation back: its
        // controller reports no playback and ignores a play request until enabled again.
        screen.pause();
        // -1 is Android's unspecified orientation, so pausing drops the portrait request of 1 made
        // while shown.
        assertEquals(-1, activity.getRequestedOrientation());
        // Taken from the fragment's own injector, so this is the controller instance the tab
        // turned off on pause.
        PlaybackControllerImpl playback = (PlaybackControllerImpl) ServiceLocator.getScoped(11, 26573, fragment.injector);
        PlaybackControllerImpl.bindVideo(playback, video("42"), false, false, false);
        // A user play request while the tab has playback off; after idling, the player stays
        // unprepared instead of starting.
        playback.play(PlayReason.USER_INITIATED);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(playback.isPlaybackActive());
        assertEquals(PlaybackState.UNPREPARED, playback.getPlayerState());
        // Re-enables playback for the tab's reason; the same user request then runs the player to
        // PLAYING, since the source registered by video needs no preparation time.
        playback.setPlaybackEnabled(PlayReason.MARKETPLACE_TAB, true);
        playback.play(PlayReason.USER_INITIATED);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(playback.isPlaybackActive());
        assertEquals(PlaybackState.PLAYING, playback.getPlayerState());
        // Resumed, the tab locks portrait again.
        screen.resume();
        // Drains the resume work before the orientation is read again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.getRequestedOrientation());
    }
}
