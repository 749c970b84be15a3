/*
 * Robolectric tests that load an effect through AREngineController from a ResourceServer. They
 * check the listener's calls, the engine session, frame rendering and the last logged usle_19
 * event. load builds the config from a parcel, starts the load and then waits for two listener
 * calls, so each test checks the state after loading has settled.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.facebook.cameracore.mediapipeline.engine.AREngineController;
import com.facebook.videocodec.effects.model.MsqrdGLConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import standin.ResourceServer;

/**
 * The camera's effect controller loads a mask effect from the effect server stand-in
 * on 127.0.0.1, applies it in a render session on the AR engine (whose service host is the app's),
 * which then renders frames; its camera logger logs the effect enabled, or the load that failed.
 */
@RunWith(RobolectricTestRunner.class)
public class AREngineJobTest {
    /**
     * Copy-on-write because the listener may be called from a loading thread while the test thread
     * reads the list.
     */
    private final List<String> told = new CopyOnWriteArrayList<>();
    private final EffectLoadListener listener = new EffectLoadListener() {
        @Override
        public void onLoadStateChanged(AREngineMaskEffect effect, boolean loading) {
            told.add(loading ? "loading" : "applied " + effect.effectId);
        }

        @Override
        public void onLoadFailed() {
            told.add("failed");
        }
    };
    private ResourceServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets a new server, stopped in tearDown, so effects put in one test are absent
        // in the other.
        server = ResourceServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private app.selfupdate.AREngineController load(String effectId) throws Exception {
        Parcel parcel = Parcel.obtain();
        parcel.writeString(effectId);
        parcel.writeInt(0);
        parcel.writeInt(0);
        // Rewinding to the start lets MsqrdGLConfig read the id and the two ints back in the order
        // they were written.
        parcel.setDataPosition(0);
        app.selfupdate.AREngineController controller = new app.selfupdate.AREngineController(
                ServiceLocator.get(RuntimeEnvironment.getApplication()), new MsqrdGLConfig(parcel), listener);
        controller.loadEffect();
        // Polls up to 100 times at 50 ms, about 5 s in all, and stops early once two calls have
        // arrived; a timeout just returns and lets the assertions fail.
        for (int i = 0; i < 100 && told.size() < 2; i++) {
            TimeUnit.MILLISECONDS.sleep(50);
        }
        return controller;
    }

    @Test
    public void effectIsAppliedOnTheEngineAndLogged() throws Exception {
        // Putting bytes under effects/mask1 is what lets mask1 load.
        server.put("effects/mask1", new byte[]{7});
        app.selfupdate.AREngineController controller = load("mask1");

        assertEquals(List.of("loading", "applied mask1"), told);
        AREngineController engine = AREngineManager.getEngine(controller.engineManager);
        assertEquals("mask1", engine.getSessionId());
        assertTrue(controller.engineManager.renderFrame(new float[16], new float[16], new float[16], 16, 16000,
                new FrameRequest(new CameraFrame(0), 1), false));
        assertTrue(controller.engineManager.frameReady);
        EventLogger event = EventLog.last("usle_19");
        assertEquals("enable_effect", event.params.get("field_152"));
        assertEquals(app.selfupdate.AREngineController.PRODUCT_NAME, event.params.get("field_345"));
    }

    @Test
    public void missingEffectFailsAndIsLogged() throws Exception {
        // Nothing was put for this id, so the load fails after the loading call.
        app.selfupdate.AREngineController controller = load("absent");

        assertEquals(List.of("loading", "failed"), told);
        assertNull(controller.currentEffect);
        // The failure is the product session's first error, logged once more as such.
        EventLogger event = EventLog.last("usle_19");
        assertEquals("session_first_error", event.params.get("field_152"));
        assertEquals("absent", event.params.get("field_145"));
    }
}
