/*
 * Builds a broadcast screen by hand, in this order: an event bus, a doodle host, the doodles
 * controller attached to the host, and a doodles section whose view is created, bound and shown.
 * The test then picks a colour, taps Draw and sends touches to the session's layout. Strokes are
 * read back from the session state. Further checks cover hiding the screen, closing the tab and
 * reopening it. The second test only measures the section and checks that every colour swatch was
 * given a size.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.common.collect.ImmutableList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * In the doodles tab of a broadcast, the picked colour and the touches on the doodle layout
 * become strokes of the doodle session, which the layout draws; a closed tab draws nothing until
 * it is opened again.
 */
@RunWith(RobolectricTestRunner.class)
public class DoodlesJobTest {

    /**
     * Each event gets the same down time and event time and goes through the view's normal touch
     * dispatch. It is then recycled, since MotionEvent objects come from a pool.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void touchesBecomeStrokesOfThePickedColour() {
        Application app = RuntimeEnvironment.getApplication();
        Injector injector = ServiceLocator.get(app);
        // The broadcast screen: its bus, its doodle session, the doodles controller and the tab.
        EventBus bus = new EventBus();
        DoodleHost host = new DoodleHost(app, bus);
        FacecastDoodlesController controller = new FacecastDoodlesController(injector, new ControllerParams("broadcast", true));
        controller.attach(host);
        DoodlesSection section = new DoodlesSection(injector,
                new DoodlesModel("Draw", null, null, ImmutableList.of("ff0000", "00ff00")), controller);
        View view = section.createView(new FrameLayout(app), "doodles");
        section.bindView(view);
        section.onShown(view);
        assertEquals(View.VISIBLE, view.getVisibility());

        // The second colour is picked, then Draw.
        ColorSwatchLayout picker = view.findViewById(R.id.facecast_effect_doodles_color_picker);
        // The first swatch, ff0000, is picked by default, which is Color.RED.
        assertEquals(Color.RED, picker.state.color);
        picker.swatches.get(1).performClick();
        assertEquals(Color.GREEN, picker.state.color);
        view.findViewById(R.id.facecast_effect_doodle_start).performClick();

        DoodleSession session = host.getSession();
        DoodleLayout layout = session.layoutView;
        // Gives the layout 400 x 800 bounds, so every touch point used below falls inside it.
        layout.layout(0, 0, 400, 800);
        touch(layout, MotionEvent.ACTION_DOWN, 10, 10);
        touch(layout, MotionEvent.ACTION_MOVE, 60, 60);
        touch(layout, MotionEvent.ACTION_MOVE, 120, 90);
        touch(layout, MotionEvent.ACTION_UP, 120, 90);

        // One down-to-up gesture makes one stroke in the picked green. It has three points, the
        // last at x 120.
        assertEquals(1, session.state.strokes.size());
        Stroke stroke = session.state.strokes.get(0);
        assertEquals(Color.GREEN, stroke.color);
        assertEquals(3, stroke.points.size());
        assertEquals(120f, stroke.points.get(2).xCoord, 0f);
        assertNotNull(EventLog.last(EventNames.of(AbrState.END)));

        // Hiding the screen stops doodling: touches no longer draw.
        bus.postVisibility(false);
        // While the bus reports the screen hidden, this gesture at 200, 200 adds no stroke.
        touch(layout, MotionEvent.ACTION_DOWN, 200, 200);
        touch(layout, MotionEvent.ACTION_UP, 200, 200);
        assertEquals(1, session.state.strokes.size());
        bus.postVisibility(true);
        assertTrue(layout.isEnabled());

        // Close ends doodling and hides the tab: touches no longer draw.
        view.findViewById(R.id.facecast_effect_doodle_close).performClick();
        // Close ends doodling on the controller and hides the section view.
        assertFalse(controller.isDoodling);
        assertEquals(View.GONE, view.getVisibility());
        touch(layout, MotionEvent.ACTION_DOWN, 30, 30);
        touch(layout, MotionEvent.ACTION_MOVE, 90, 90);
        touch(layout, MotionEvent.ACTION_UP, 90, 90);
        assertEquals(1, session.state.strokes.size());

        // The tab opened again draws again.
        section.onShown(view);
        // Draw again after the tab is shown leaves one stroke. Its second point is at x 90, so it
        // is the new gesture, not the first stroke, whose second point was at x 60.
        view.findViewById(R.id.facecast_effect_doodle_start).performClick();
        touch(layout, MotionEvent.ACTION_DOWN, 30, 30);
        touch(layout, MotionEvent.ACTION_MOVE, 90, 90);
        touch(layout, MotionEvent.ACTION_UP, 90, 90);
        assertEquals(1, session.state.strokes.size());
        assertEquals(90f, session.state.strokes.get(0).points.get(1).xCoord, 0f);
    }

    @Test
    public void everyColourSwatchIsShownWithASize() {
        Application app = RuntimeEnvironment.getApplication();
        Injector injector = ServiceLocator.get(app);
        FacecastDoodlesController controller = new FacecastDoodlesController(injector, new ControllerParams("broadcast", true));
        controller.attach(new DoodleHost(app, new EventBus()));
        DoodlesSection section = new DoodlesSection(injector,
                new DoodlesModel("Draw", null, null, ImmutableList.of("ff0000", "00ff00")), controller);
        View view = section.createView(new FrameLayout(app), "doodles");
        section.bindView(view);
        // Width is exactly 400 and height at most 800, and the view is then laid out at its
        // measured height. Each swatch therefore has real bounds to check.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 400, view.getMeasuredHeight());

        ColorSwatchLayout picker = view.findViewById(R.id.facecast_effect_doodles_color_picker);
        for (ColorSwatchView swatch : picker.swatches) {
            assertTrue(swatch.getWidth() > 0 && swatch.getHeight() > 0);
        }
    }
}
