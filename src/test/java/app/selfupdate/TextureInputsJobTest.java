package app.selfupdate;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Texture inputs job: a bitmap and a gradient feed frames to their output listener, a wrapping
 * input hands them on as its own and transforms them into its buffer, and a resize reaches it.
 */
@RunWith(RobolectricTestRunner.class)
public class TextureInputsJobTest {
    private GlContext glContext;
    private final List<String> events = new ArrayList<>();
    private final OutputListener listener = new OutputListener() {
        @Override
        public void onFrameReady(VideoInput videoInput) {
            events.add("frame " + videoInput.describe());
        }

        @Override
        public void onStateChanged(ProcessingMode event, VideoInput videoInput) {
            events.add(event + " " + videoInput.describe());
        }
    };

    @Before
    public void makeContextCurrent() {
        Application app = RuntimeEnvironment.getApplication();
        glContext = new GlContext(app);
        glContext.makeCurrent();
    }

    @After
    public void releaseContext() {
        glContext.release();
    }

    @Test
    public void wrappedBitmapFramesReachListenerAndResizeTransformsThem() {
        Bitmap bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        BitmapInput bitmapInput = new BitmapInput(bitmap, true);
        WrappingVideoInput wrapper = new WrappingVideoInput(glContext, bitmapInput, true);
        Overlay gradient = new Overlay(glContext);
        wrapper.setOverlay(gradient);
        wrapper.setOutputListener(listener);
        assertEquals("ENABLE WrappingVideoInput(BitmapInput)", events.get(0));
        assertEquals("frame WrappingVideoInput(BitmapInput)", events.get(1));
        assertEquals("the bitmap texture and the wrapper buffer are tracked by the context", 2, glContext.getTextureSource().getTextureKeys().size());

        // Same aspect ratio and no transform: frames pass through untouched.
        Frame passThrough = wrapper.getFrame();
        assertEquals(400, passThrough.texture.info.width);
        float[] flipped = new float[16];
        bitmapInput.getTransformMatrix(flipped);
        assertArrayEquals(flipped, passThrough.surfaceTransformMatrix, 0f);

        new ResizeHandler(new Wrapper(wrapper)).resize(300, 300);
        assertEquals("frame WrappingVideoInput(BitmapInput)", events.get(2));
        assertEquals(300, wrapper.getWidth2());
        assertEquals(300, wrapper.getDisplayHeight());
        Frame transformed = wrapper.getFrame();
        assertNotSame(passThrough, transformed);
        assertEquals(300, transformed.texture.info.width);
        // A 2:1 picture in a square frame is squeezed to half its height.
        assertEquals(0.5f, wrapper.getContentTransform()[5], 1e-6f);

        gradient.setGradient(Color.RED, Color.BLUE, GradientDrawable.Orientation.LEFT_RIGHT);
        assertEquals("the owner hands on a new frame", "frame WrappingVideoInput(BitmapInput)", events.get(3));

        wrapper.destroy();
        assertTrue(bitmap.isRecycled());
    }

    @Test
    public void gradientInputReportsDisabledThenOneFrameWithItsBuffer() {
        BackgroundGradientInput input = new BackgroundGradientInput(glContext, 64, 32, Color.BLACK, Color.WHITE, GradientDrawable.Orientation.TOP_BOTTOM);
        input.setOutputListener(listener);
        assertEquals("DISABLE BackgroundGradientInput", events.get(0));
        assertEquals("frame BackgroundGradientInput", events.get(1));
        Frame frame = input.getFrame();
        assertEquals(64, frame.texture.info.width);
        assertEquals(32, frame.texture.info.height);
        assertEquals(0L, frame.timestamp);
        assertSame("the buffer is reused for later frames", frame.texture, input.getFrame().texture);
        input.release();
    }

    @Test
    public void disabledWrapperPassesFramesAndSizeThrough() {
        BitmapInput bitmapInput = new BitmapInput(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888), false);
        WrappingVideoInput wrapper = new WrappingVideoInput(glContext, bitmapInput, false);
        wrapper.setOutputListener(listener);
        wrapper.setTransform(10, 10, 0.5f, 0f, 2f, 90f);
        assertEquals(40, wrapper.getWidth2());
        assertEquals(2, events.size());
        assertSame(bitmapInput.getFrame(), wrapper.getFrame());
    }
}
