/*
 * Drives the delight launchers against a fragment host activity. The dispatcher and the floating
 * launcher put an icon view into a window manager taken from the locator, wait for its animation
 * to load and play, and take the view out when the animation ends. The popup launcher loads each
 * item's animation and image asset, then plays them all. A missing asset file is reported as a
 * soft error, and a stored shown count of 3 keeps a new view from appearing. The await helper
 * steps the main looper while background loads run, so each test polls for state instead of
 * blocking.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;

import com.google.common.collect.ImmutableList;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Delights launched over the app's full-screen host, their images loaded, their animations shown
 * and ended.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class DelightsLaunchersTest {
    /** A 100 x 100 red square sliding right over six frames. */
    private static final String ANIMATION = "{\"width\":100,\"height\":100,\"frames\":6,\"layers\":[{"
            + "\"path\":{\"t\":[0],\"v\":[{\"c\":[0,1,1,1,4],\"p\":[0,0,20,0,20,20,0,20]}]},"
            + "\"fill\":{\"t\":[0],\"v\":[\"#ffff0000\"]},\"translateX\":{\"t\":[0,1],\"v\":[0,80]}}]}";

    private Application app;
    private Injector injector;
    private Activity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        injector = ServiceLocator.get(app);
        // A fresh activity per test, taken all the way through setup, gives the launchers a real
        // window and the fragment container the popup anchors to.
        activity = Robolectric.buildActivity(FragmentHostActivity.class, new Intent(app, FragmentHostActivity.class)).setup().get();
    }

    private String file(String name, byte[] data) throws Exception {
        File file = new File(app.getCacheDir(), name);
        Files.write(file.toPath(), data);
        return "file://" + file.getAbsolutePath();
    }

    /** Runs the main looper and the background fetches until the condition holds. */
    private static void await(BooleanSupplier condition, Runnable eachFrame) throws Exception {
        // The loop runs at most 500 rounds of 16 ms of looper time, about 8 s. The 2 ms real sleep
        // lets background loaders make progress. eachFrame runs after every looper step, so
        // drawing keeps pace with the looper.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            eachFrame.run();
            Thread.sleep(2);
        }
        // Fails the test if the condition still doesn't hold after the last round.
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void dispatcherShowsTheImageVariantAndRemovesItWhenItsAnimationEnds() throws Exception {
        String uri = file("delight.json", ANIMATION.getBytes(StandardCharsets.UTF_8));
        // In the variant map the asset URI is under key "0" and the text under "2". The story puts
        // this image variant under "2", while the cap test puts its audio variant under "1".
        Map<String, Object> variant = new HashMap<>();
        variant.put("0", uri);
        variant.put("2", "Congratulations!");
        Map<String, Object> story = new HashMap<>();
        story.put("2", variant);
        Object model = GSTModelShape1S0000000.fromJson(story);

        DelightsLauncherDispatcher dispatcher = new DelightsLauncherDispatcher(injector);
        ViewWindowManager window = (ViewWindowManager) ServiceLocator.get(-1, 32924, injector);
        DelightsGenericLauncher launcher = dispatcher.launcher;
        // Showing the image variant turns on the secondary audio player and puts the launcher's
        // floating view into the window manager at once.
        dispatcher.showImageVariant(activity, model);
        assertTrue(((AudioPlayer) dispatcher.secondaryAudioPlayer).shouldPlay);
        IconView view = launcher.floatingView;
        assertSame(view, window.view);

        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        // The first wait covers the asset load and the start of playback. The second covers
        // playback to its end, after which the launcher has cleared its view, the window has let
        // it go, audio has stopped and the showing has been counted once.
        await(() -> launcher.animatedImage != null && launcher.animatedImage.isPlaying(), () -> view.draw(canvas));
        assertTrue(view.getDrawable() instanceof ImageDrawable);
        await(() -> launcher.floatingView == null, () -> view.draw(canvas));
        assertNull(window.view);
        assertFalse(view.isAttachedToWindow());
        assertFalse(((AudioPlayer) dispatcher.secondaryAudioPlayer).shouldPlay);
        assertEquals(1, ((DelightsSettingsImpl) dispatcher.settings).getShownCount());
    }

    @Test
    public void popupLoadsEachItemsAssetsThenPlaysAllAnimationsAndEnds() throws Exception {
        Bitmap logo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        logo.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Puts an image layer tagged "logo" in front of the square's layer. The item's "logo"
        // asset is meant for that layer, and the swap_count of 1 checked at the end counts it.
        String animation = ANIMATION.replace("\"layers\":[", "\"layers\":[{\"tags\":[\"logo\"],\"image\":0},");
        // The item's assets map a tag to a file URI; here there is one tag with one PNG.
        FloatingItem item = new FloatingItem("fbid-1", file("reaction.json", animation.getBytes(StandardCharsets.UTF_8)),
                Collections.singletonMap("logo", file("logo.png", png.toByteArray())));

        // anchored on the host screen's fragment container, below its title bar
        View target = activity.findViewById(R.id.fragment_container);

        // The launcher is given the activity's resources as well as the injector.
        DelightsMLEFloatingLauncher launcher = new DelightsMLEFloatingLauncher(injector, activity.getResources());
        boolean[] ended = new boolean[1];
        // The end callback sets a flag in a one-element array, which lets the lambda change it.
        // The session's action type, "reaction", is what the played event later reports.
        launcher.show(target, ImmutableList.of(item), () -> ended[0] = true, new FloatingSession(injector, "session-1", "reaction"));
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        // Robolectric records a popup without adding it to a window: it is added here as the
        // system would, so its views attach and load.
        await(() -> shadowOf(app).getLatestPopupWindow() != null, () -> {});
        // The root of the popup's content view is added to the activity's window manager, so its
        // views attach and their loads begin.
        activity.getWindowManager().addView(shadowOf(app).getLatestPopupWindow().getContentView().getRootView(),
                new WindowManager.LayoutParams());
        await(() -> ended[0], () -> {
            // Iterates over a copy, so the loop is unaffected if the launcher changes its list
            // while the drawables draw.
            for (AnimationDrawableApi drawable : new ArrayList<>(launcher.mAnimatedDrawables)) {
                ((Drawable) drawable).draw(canvas);
            }
        });
        // Once every animation has ended, the popup field is cleared. The last played event
        // carries the session's action type, and the asset-loaded event carries the item's id and
        // one swap.
        assertNull(launcher.mPopupWindow);
        assertEquals("reaction", EventLog.last("user_action_delights_animation_played").get("user_action_type"));
        EventLogger loaded = EventLog.last("delights_animation_asset_loaded");
        assertEquals("fbid-1", loaded.get("animation_fbid"));
        assertEquals(1, loaded.get("swap_count"));
    }

    @Test
    public void floatingDelightShowsItsImageAndIsRemovedWhenItsAnimationEnds() throws Exception {
        Map<String, Object> delight = new HashMap<>();
        delight.put("0", file("floating.json", ANIMATION.getBytes(StandardCharsets.UTF_8)));
        delight.put("2", "Hi");
        DelightsFloatingLauncher launcher = new DelightsFloatingLauncher(injector);
        ViewWindowManager window = (ViewWindowManager) ServiceLocator.get(-1, 32924, injector);
        launcher.show(activity, GSTModelShape1S0000000.fromJson(delight), "text_delights", null);
        IconView view = launcher.floatingView;
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        // Here the view's arrival in the window is awaited as well, not asserted right after show.
        await(() -> window.view == view && view.isAttachedToWindow(), () -> view.draw(canvas));
        await(() -> launcher.animatedImage != null && launcher.animatedImage.isPlaying(), () -> view.draw(canvas));
        await(() -> launcher.floatingView == null, () -> view.draw(canvas));
        assertNull(window.view);
        assertFalse(view.isAttachedToWindow());
    }

    @Test
    public void failedDownloadIsReportedAndNothingShows() throws Exception {
        Map<String, Object> delight = new HashMap<>();
        // Points at a file that is never written, so the asset download fails.
        delight.put("0", "file://" + new File(app.getCacheDir(), "missing.json").getAbsolutePath());
        delight.put("2", "Hi");
        DelightsFloatingLauncher launcher = new DelightsFloatingLauncher(injector);
        launcher.show(activity, GSTModelShape1S0000000.fromJson(delight), "text_delights", null);
        // Polls until the latest soft error's message begins with the download failure text.
        // String.valueOf turns a missing event into the text "null", so the check stays false
        // instead of throwing.
        await(() -> String.valueOf(EventLog.last("soft_error") == null ? null
                : EventLog.last("soft_error").get("message")).startsWith("Failed to download asset:"), () -> {});
        assertNull(((ViewWindowManager) ServiceLocator.get(-1, 32924, injector)).view);
        // Nothing reached the window, and the launcher never marked its image ready.
        assertFalse(launcher.imageReady);
    }

    @Test
    public void noMoreDelightsShowOnceTheCapIsReached() {
        DelightsLauncherDispatcher dispatcher = new DelightsLauncherDispatcher(injector);
        ((com.facebook.prefs.shared.FbSharedPreferences) ServiceLocator.get(-1, 34166, injector)).edit()
                .putInt(DelightsSettingsImpl.SHOWN_COUNT, 3).commit();
        Map<String, Object> variant = new HashMap<>();
        variant.put("0", "file:///delight.json");
        variant.put("2", "Hi");
        Map<String, Object> story = new HashMap<>();
        story.put("1", variant);
        // With 3 already stored as the shown count, the audio variant still turns the primary
        // audio player on, but no floating view is created.
        dispatcher.showAudioVariant(activity, GSTModelShape1S0000000.fromJson(story));
        assertTrue(((AudioPlayer) dispatcher.primaryAudioPlayer).shouldPlay);
        assertNull(dispatcher.launcher.floatingView);
    }
}
