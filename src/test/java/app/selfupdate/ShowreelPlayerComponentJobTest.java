package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.litho.LithoView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ReleaseServer;

/**
 * Part P08, job 4: the Showreel player component shows its animation when it has one, else the
 * thumbnail it fetches from its URL, else nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowreelPlayerComponentJobTest {

    private static KeyframeAnimationDrawable animation() {
        AnimationAsset asset = new AnimationAsset();
        asset.size = new AssetSize(100, 100);
        Timeline timeline = new Timeline();
        timeline.duration = 60;
        asset.timing = timeline;
        asset.layers = new ArrayList<>();
        return new KeyframeAnimationDrawable(asset);
    }

    @Test
    public void animationIsShownInPlaceOfTheThumbnail() {
        LithoView view = new LithoView(RuntimeEnvironment.getApplication());
        PlayerComponent player = new PlayerComponent(RuntimeEnvironment.getApplication());
        player.animation = animation();
        player.sourceUrl = "http://127.0.0.1:1/unused.png";
        view.A0d(player);

        ViewGroup column = (ViewGroup) view.getChildAt(0);
        // Only the animation: autoplay and the debug overlay are off in the shipped settings.
        assertEquals(1, column.getChildCount());
        ImageView shown = (ImageView) column.getChildAt(0);
        assertSame(player.animation, shown.getDrawable());
        assertEquals(1.0f, shown.getAlpha(), 0f);
        assertFalse(player.animation.isPlaying());
    }

    @Test
    public void bindingShowsThePluginsProgressUntilThePluginIsGone() {
        PlayerComponent player = new PlayerComponent(RuntimeEnvironment.getApplication());
        player.animation = animation();
        PluginInterface plugin = animation -> 0.25f;
        player.weakRef = new WeakReference<>(plugin);
        AndroidComponentContext context = new LithoView(RuntimeEnvironment.getApplication()).A0G;
        player.onBind(context);
        assertEquals(0.25f, player.animation.animator.getAnimatedFraction(), 0.001f);

        player.animation.setProgress(0.75f);
        player.weakRef = new WeakReference<>(null);
        player.onBind(context);
        assertEquals(0.75f, player.animation.animator.getAnimatedFraction(), 0.001f);
    }

    @Test
    public void thumbnailIsFetchedAndShownAndNoSourceShowsNothing() throws Exception {
        ReleaseServer server = ReleaseServer.start(0);
        try {
            BufferedImage image = new BufferedImage(32, 24, BufferedImage.TYPE_INT_RGB);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            server.serve("thumb.png", png.toByteArray());
            LithoView view = new LithoView(RuntimeEnvironment.getApplication());
            PlayerComponent player = new PlayerComponent(RuntimeEnvironment.getApplication());
            player.sourceUrl = server.downloadUri("thumb.png");
            view.A0d(player);

            FrescoMountContent content = (FrescoMountContent) ((ImageView) view.getChildAt(0)).getDrawable();
            for (int i = 0; i < 250 && content.getImage() == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Bitmap bitmap = ((BitmapDrawable) content.getImage()).getBitmap();
            assertEquals(32, bitmap.getWidth());
        } finally {
            server.stop();
        }
        PlayerComponent empty = new PlayerComponent(RuntimeEnvironment.getApplication());
        assertTrue(empty.buildComponent(new LithoView(RuntimeEnvironment.getApplication()).A0G) instanceof NullComponent);
    }
}
