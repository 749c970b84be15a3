/*
 * Gets the scrubber dependencies from the ServiceLocator in a fresh ScopeState. Their factory
 * provider, executor, GL config and error handler make a RendererFactory, and that factory then
 * makes a renderer. The check is that this starts a live thread named "OpenGL Rendering Thread",
 * which the test then stops.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.HandlerThread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The video scrubber's dependencies (41769) make a renderer factory, which makes a
 * renderer on its own started "OpenGL Rendering Thread", the way the scrubber binds its player.
 */
@RunWith(RobolectricTestRunner.class)
public class RenderersJobTest {

    /**
     * Searches all live threads for the first alive one with the rendering thread's name. It
     * returns null if none is found, and the cast assumes that thread is a HandlerThread.
     */
    private static HandlerThread renderThread() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("OpenGL Rendering Thread") && thread.isAlive()) {
                return (HandlerThread) thread;
            }
        }
        return null;
    }

    @Test
    public void scrubberDependenciesMakeARendererOnItsOwnThread() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ScopeState scope = new ScopeState(5, ServiceLocator.get(app));
        Hpp dependencies = (Hpp) ServiceLocator.getService(2, 41769, scope);
        // The GL config's surface width is expected to match the display width.
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, dependencies.glConfig.config.getSurfaceWidth());

        CallbackHolder callbackHolder = new CallbackHolder(new NoOpErrorHandler());
        callbackHolder.listener = new NoOpListener();
        RendererFactory factory = dependencies.rendererFactoryProvider.create(dependencies.executorService, dependencies.glConfig, 0, callbackHolder.errorHandler);
        // The listener is set on the factory before initRenderer, so it is in place when the
        // renderer starts.
        factory.listener = callbackHolder.listener;
        factory.initRenderer();
        assertNotNull(factory.createRenderer());

        HandlerThread thread = renderThread();
        assertNotNull(thread);
        assertNotNull(thread.getLooper());
        // quitSafely must return true, meaning the thread's looper was running. The join, bounded
        // at 5 s, keeps the thread from outliving the test.
        assertTrue(thread.quitSafely());
        thread.join(5000);
    }
}
