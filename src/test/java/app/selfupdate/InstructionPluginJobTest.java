/*
 * Drives InstructionPluginView through InstructionServiceListenerWrapper, passing each instruction
 * as its InstructionType ordinal together with a duration. The wrapper's calls take effect on the
 * main looper, so runMainFor advances that looper's clock before each check of the text view's
 * text and alpha.
 */
package app.selfupdate;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.facebook.cameracore.mediapipeline.services.instruction.interfaces.InstructionServiceListenerWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Instruction plugin job: the instruction service's calls reach the plugin view through the
 * listener wrapper, which shows the instruction's text and fades it out when its time is up.
 */
@RunWith(RobolectricTestRunner.class)
public class InstructionPluginJobTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The plugin view, on screen (its fades run only while it is in a window). */
    private InstructionPluginView shownView() {
        InstructionPluginView view = new InstructionPluginView(app, null, 0);
        // The view is set as an activity's content, which puts it in a window.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(view);
        return view;
    }

    private static void runMainFor(long millis) {
        // Moves the main looper clock forward by millis and runs every task that falls due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    @Test
    public void serviceInstructionIsShownThenHiddenAfterItsTime() {
        InstructionPluginView view = shownView();
        InstructionServiceListenerWrapper wrapper = new InstructionServiceListenerWrapper(view);
        // After 1000 ms the text is shown at full alpha. After 2000 ms more, 3000 in all and past
        // the 2.5 given, it has faded to 0.
        wrapper.showInstruction(InstructionType.NodHead.ordinal(), 2.5f);
        runMainFor(1000);
        // The string is known only by its number, which is its text here.
        assertEquals("2131890158", view.textView.getText().toString());
        assertEquals(1f, view.textView.getAlpha(), 0f);
        runMainFor(2000);
        assertEquals(0f, view.textView.getAlpha(), 0f);
    }

    /** Every instruction shows; the two with no text (None, PressAndSlide) show none. */
    @Test
    public void everyInstructionShowsAndThoseWithoutTextShowNone() {
        InstructionPluginView view = shownView();
        InstructionServiceListenerWrapper wrapper = new InstructionServiceListenerWrapper(view);
        for (InstructionType type : InstructionType.values()) {
            wrapper.showInstruction(type.ordinal(), 1f);
            // 100 ms lets each posted call run before its text is read.
            runMainFor(100);
            boolean none = type == InstructionType.None || type == InstructionType.PressAndSlide;
            assertEquals(type.name(), none, view.textView.getText().length() == 0);
        }
    }

    @Test
    public void clearHidesAtOnceAndAClearedListenerGetsNothing() {
        InstructionPluginView view = shownView();
        InstructionServiceListenerWrapper wrapper = new InstructionServiceListenerWrapper(view);
        // A duration of 60 keeps the text from fading by itself, so the fade seen below comes from
        // clearInstruction.
        wrapper.showInstruction(InstructionType.TapToPlace.ordinal(), 60f);
        runMainFor(1000);
        assertEquals(1f, view.textView.getAlpha(), 0f);
        wrapper.clearInstruction();
        runMainFor(1000);
        assertEquals(0f, view.textView.getAlpha(), 0f);

        // Calls posted before the listener goes are dropped when they run.
        wrapper.showInstruction(InstructionType.Wave.ordinal(), 1f);
        // mListener is cleared after the Wave call is posted but before it runs. The expected text
        // below is therefore unchanged by that call.
        wrapper.mListener = null;
        runMainFor(1000);
        assertEquals("2131890174", view.textView.getText().toString());
    }
}
