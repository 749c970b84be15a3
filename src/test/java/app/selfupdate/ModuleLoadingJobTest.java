package app.selfupdate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.facebook.cameracore.fbspecific.voltron.FbVoltronModuleLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import standin.ResourceServer;

/**
 * Job 3 of P13: modules are loaded on demand, once, and downloaded from the module server
 * stand-in on 127.0.0.1 into their files.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleLoadingJobTest {
    @Test
    public void moduleIsLoadedOnceAndThenAnsweredAtOnce() {
        List<String> calls = new ArrayList<>();
        LoadCallback callback = new LoadCallback() {
            @Override
            public void onLoaded(ModuleState state) {
                calls.add("loaded");
            }

            @Override
            public void onSuccess(ModuleState state) {
                calls.add("success");
            }

            @Override
            public void onFailure(Throwable error) {
                calls.add("failure");
            }
        };
        FbVoltronModuleLoader loader = new FbVoltronModuleLoader(RuntimeEnvironment.getApplication());

        loader.loadModule("arservicesoptional", callback);
        loader.loadModule("arservicesoptional", callback);

        assertEquals(List.of("success", "loaded"), calls);
        assertSame(ModuleState.LOADED, loader.getModule("arservicesoptional").loadedModule);
        assertFalse(loader.getModule("arservicesoptional").isCritical);
    }

    private static Task download(String module) throws Exception {
        Injector injector = ServiceLocator.get(RuntimeEnvironment.getApplication());
        ModuleDownloadRequest request = ((ModuleDownloader) ServiceLocator.lookup(-1, 34219, injector))
                .newRequest(DownloadPriority.FOREGROUND);
        request.addModule(module);
        CompletableFuture<Task> done = new CompletableFuture<>();
        request.start().addCallback(done::complete);
        return done.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void moduleIsDownloadedIntoItsFile() throws Exception {
        ResourceServer server = ResourceServer.start(0);
        try {
            server.put("modules/slam", new byte[]{1, 2, 3});
            Task task = download("slam");

            assertTrue(task.isSuccessful());
            assertTrue(((ModuleDownloadResult) task.getResult()).successful);
            ModuleFileManager files = (ModuleFileManager) ServiceLocator.lookup(-1, 16,
                    ServiceLocator.get(RuntimeEnvironment.getApplication()));
            assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(files.getModuleFile("slam").toPath()));

            Task missing = download("absent");
            assertTrue(missing.isSuccessful());
            assertFalse(((ModuleDownloadResult) missing.getResult()).successful);
            assertEquals(404, ((ModuleDownloadResult) missing.getResult()).resultCode);
        } finally {
            server.stop();
        }
    }
}
