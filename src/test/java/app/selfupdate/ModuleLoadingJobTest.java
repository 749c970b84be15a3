/*
 * Drives the module loader against a local resource server, turning each asynchronous loadModule
 * callback into one word read from a blocking queue. The first test covers four cases. A module
 * the server lacks fails and leaves no loaded module. Once served, its bytes land in the file the
 * module file manager names. A later load on the same loader answers without a download. A fresh
 * loader answers without fetching the server's changed bytes. The second test checks that a
 * required module the server never has is logged as a soft error yet still reported as a success.
 */
package app.selfupdate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.facebook.cameracore.fbspecific.voltron.FbVoltronModuleLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.ResourceServer;

/**
 * The AR engine's module loader loads a module on demand from the module server
 * stand-in on 127.0.0.1 into its file, once: a module the server lacks fails to load, and once
 * loaded the module is answered without another download. A required module the server lacks is
 * reported and given as the app has it.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleLoadingJobTest {
    private static final String MODULE = "arservicesoptional";

    private static String load(FbVoltronModuleLoader loader) throws InterruptedException {
        return load(loader, MODULE);
    }

    private static String load(FbVoltronModuleLoader loader, String module) throws InterruptedException {
        // A queue rather than a plain field, so the answer can be handed over safely whichever
        // thread runs the callback.
        BlockingQueue<String> told = new LinkedBlockingQueue<>();
        loader.loadModule(module, new LoadCallback() {
            @Override
            public void onLoaded(ModuleState state) {
                told.add("loaded");
            }

            @Override
            public void onSuccess(ModuleState state) {
                told.add("success");
            }

            @Override
            public void onFailure(Throwable error) {
                told.add("failure");
            }
        });
        // Only the first callback is read. If none comes within ten seconds, poll returns null and
        // the caller's assertEquals fails.
        return told.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void moduleIsDownloadedOnceThroughTheLoader() throws Exception {
        ResourceServer server = ResourceServer.start(0);
        try {
            FbVoltronModuleLoader loader = new FbVoltronModuleLoader(RuntimeEnvironment.getApplication());
            assertEquals("failure", load(loader));
            // The failed load leaves the module's entry without a loaded module, and the next load
            // goes to the server again.
            assertNull(loader.getModule(MODULE).loadedModule);

            server.put("modules/" + MODULE, new byte[]{1, 2, 3});
            assertEquals("success", load(loader));
            ModuleFileManager files = (ModuleFileManager) ServiceLocator.lookup(-1, 16,
                    ServiceLocator.get(RuntimeEnvironment.getApplication()));
            File file = files.getModuleFile(MODULE);
            assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(file.toPath()));
            // A third load on the same loader answers onLoaded rather than onSuccess, because the
            // module is already held.
            assertEquals("loaded", load(loader));

            // Another loader gets the module from the registry, without downloading it again.
            server.put("modules/" + MODULE, new byte[]{9});
            assertEquals("success", load(new FbVoltronModuleLoader(RuntimeEnvironment.getApplication())));
            // The server now holds {9}, yet the file still holds {1, 2, 3}, so the new loader did
            // not download again.
            assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(file.toPath()));
        } finally {
            // Stopped in finally, so a failed assertion doesn't leave the server running for later
            // tests.
            server.stop();
        }
    }

    @Test
    public void requiredModuleTheServerLacksIsReportedAndGivenAsItIs() throws Exception {
        ResourceServer server = ResourceServer.start(0);
        try {
            FbVoltronModuleLoader loader = new FbVoltronModuleLoader(RuntimeEnvironment.getApplication());
            // segmentation is never put on the server, yet its load reports success.
            assertEquals("success", load(loader, "segmentation"));

            // The failure shows up only as the latest soft_error event, carrying the loader's
            // category and message.
            EventLogger error = EventLog.last("soft_error");
            assertEquals("ModuleLoader", error.params.get("category"));
            assertEquals("failed to load module segmentation", error.params.get("message"));
            // A second load answers onLoaded: the module counts as loaded although nothing was
            // downloaded.
            assertEquals("loaded", load(loader, "segmentation"));
        } finally {
            server.stop();
        }
    }
}
