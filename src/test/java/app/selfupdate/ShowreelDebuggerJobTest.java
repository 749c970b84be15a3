package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.litho.LithoView;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 6 of P08: the Showreel visual debugger shows its debug rows and, while mounted, takes the
 * debugger data of its own player from the service event bus.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowreelDebuggerJobTest {
    private static String row(LithoView view, int index) {
        return ((TextView) ((ViewGroup) view.getChildAt(0)).getChildAt(index)).getText().toString();
    }

    @Test
    public void debuggerShowsTheDataOfItsOwnPlayer() {
        ShowreelNativeVisualDebuggerComponent debugger =
                new ShowreelNativeVisualDebuggerComponent(RuntimeEnvironment.getApplication());
        debugger.playerReference = new AtomicReference<>("player-1");
        LithoView view = new LithoView(RuntimeEnvironment.getApplication());

        view.A0d(debugger);
        assertEquals(13, ((ViewGroup) view.getChildAt(0)).getChildCount());
        assertEquals("video_id: null", row(view, 0));

        ServiceEventDispatcher bus = ServiceEventDispatcher.get(ServiceLocator.get(RuntimeEnvironment.getApplication()));
        DebuggerState other = new DebuggerState("player-2");
        other.videoId = "v-other";
        bus.dispatch(new DebuggerStateEvent(other));
        DebuggerState mine = new DebuggerState("player-1");
        mine.videoId = "v42";
        mine.videoTimeDelta = "15";
        bus.dispatch(new DebuggerStateEvent(mine));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("video_id: v42", row(view, 0));
        assertEquals("video_time_delta: 15", row(view, 9));
    }
}
