/*
 * Puts four one-byte model files under a versioned path on a local resource server and calls
 * FacetrackerPrefetchLoader.prefetch. It then polls the loader's prefetched flag up to 100 times
 * at 50 ms, about five seconds. Afterwards it reads the current effect of the EffectController
 * found through the locator. That effect must be a WarmUpEffectKey whose request maps four model
 * names to paths of files that exist.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import standin.ResourceServer;

/**
 * Ahead of use: the face tracker's models are prefetched from the model server
 * stand-in on 127.0.0.1 and the effect controller warmed up with their paths.
 */
@RunWith(RobolectricTestRunner.class)
public class FacetrackerPrefetchJobTest {
    @Test
    public void modelsArePrefetchedIntoTheWarmUpEffect() throws Exception {
        ResourceServer server = ResourceServer.start(0);
        try {
            for (String name : new String[]{"face_tracker_model.bin", "face_detector_model.bin", "features_model.bin",
                    "pdm_multires.bin"}) {
                // One byte per model is enough, since only the presence of each file on disk is
                // checked.
                server.put("models/Facetracker/14/" + name, new byte[]{1});
            }
            Injector injector = ServiceLocator.get(RuntimeEnvironment.getApplication());
            FacetrackerPrefetchLoader loader = new FacetrackerPrefetchLoader(injector);
            loader.prefetch();
            // A bounded poll, so a prefetch that never finishes fails the assertion below instead
            // of hanging.
            for (int i = 0; i < 100 && !loader.prefetched; i++) {
                TimeUnit.MILLISECONDS.sleep(50);
            }

            assertTrue(loader.prefetched);
            WarmUpEffectKey effect = (WarmUpEffectKey) ((EffectController) ServiceLocator.lookup(-1, 17494, injector)).currentEffect;
            Map<String, String> models = effect.request.facetrackerModelPaths;
            assertEquals(4, models.size());
            for (String path : models.values()) {
                assertTrue(new File(path).isFile());
            }
        } finally {
            // Stops the server in finally, so a failed assertion does not leave its port open.
            server.stop();
        }
    }
}
