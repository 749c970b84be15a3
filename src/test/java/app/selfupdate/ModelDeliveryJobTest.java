/*
 * Serves the face tracker's four model files from a local resource server, loads them through the
 * capability loader and checks that each returned path holds the bytes served under its name; with
 * nothing served, the waiting request is released with no result. The last test checks how the
 * capability manager picks capabilities from an effect's manifest and maps them through the
 * framework support flags. The server is started before each test and stopped after it, so no
 * served file carries over.
 */
package app.selfupdate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import com.facebook.cameracore.ardelivery.model.ARAssetDescriptor;
import com.facebook.cameracore.ardelivery.model.ARAssetType;
import com.facebook.cameracore.ardelivery.model.ARRequestAsset;
import com.facebook.cameracore.ardelivery.model.VersionedCapability;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import standin.ResourceServer;

/**
 * The face tracker's model files are fetched from the model server stand-in on
 * 127.0.0.1 and their paths handed to the waiting request; then the rules that pick the
 * capabilities an effect needs.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelDeliveryJobTest {
    private static final String[] FILES = {
        "face_tracker_model.bin", "face_detector_model.bin", "features_model.bin", "pdm_multires.bin"};
    private ResourceServer server;

    @Before
    public void setUp() throws Exception {
        server = ResourceServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Hands the loader a request that stores a pair of names and paths into result and counts down
     * the latch; the wait fails after 10 seconds, and otherwise the pair is returned, or null if
     * none was stored.
     */
    private static Pair<String[], String[]> load() throws Exception {
        Injector injector = ServiceLocator.get(RuntimeEnvironment.getApplication());
        CapabilityLoader loader = (CapabilityLoader) ServiceLocator.current().getInstance(CapabilityLoader.class, injector);
        AtomicReference<Pair<String[], String[]>> result = new AtomicReference<>();
        CountDownLatch latch = new CountDownLatch(1);
        new FacetrackerLoadRequest(result, latch).loadFacetracker(loader);
        assertTrue(latch.await(10, TimeUnit.SECONDS));
        return result.get();
    }

    @Test
    public void facetrackerModelsAreFetchedAndTheirPathsHandedOn() throws Exception {
        for (int i = 0; i < FILES.length; i++) {
            // Each file holds one byte equal to its index in FILES, so features_model.bin holds 2
            // and a file's content shows which name it was served under.
            server.put("models/Facetracker/14/" + FILES[i], new byte[]{(byte) i});
        }
        Pair<String[], String[]> paths = load();

        // Set.of compares the names in any order; it also throws on duplicates, so each name must
        // come back exactly once.
        assertEquals(Set.of(FILES), Set.of(paths.first));
        for (int i = 0; i < paths.first.length; i++) {
            // The i-th path must belong to the i-th name: its content must equal that name's
            // index.
            byte expected = (byte) List.of(FILES).indexOf(paths.first[i]);
            assertArrayEquals(new byte[]{expected}, Files.readAllBytes(Paths.get(paths.second[i])));
        }
    }

    @Test
    public void missingModelReleasesTheWaiterWithoutPaths() throws Exception {
        // No file is served, so the load ends without paths while the latch still opens.
        assertNull(load());
    }

    @Test
    public void capabilitiesFollowTheEffectManifest() {
        ManifestService faces = new ManifestService("faces", 1);
        ManifestService scene = new ManifestService("scene", 2);
        CapabilityManager manager = new CapabilityManager(Map.of(faces, List.of(VersionedCapability.Facetracker),
                scene, List.of(VersionedCapability.Segmentation, VersionedCapability.XRay)));
        ARAssetDescriptor effect = new ARAssetDescriptor(ARAssetType.EFFECT);

        // The manifest lists service 2 only, so only scene's two capabilities are returned.
        assertEquals(Set.of(VersionedCapability.Segmentation, VersionedCapability.XRay),
                new HashSet<>(manager.getCapabilitiesFor(new ARRequestAsset(effect, "{\"services\":[2]}"))));
        // An empty manifest selects every service: 1 from faces plus 2 from scene gives 3.
        assertEquals(3, manager.getCapabilitiesFor(new ARRequestAsset(effect, "")).size());
        // A SUPPORT asset gets no capabilities, even with an empty manifest.
        assertTrue(manager.getCapabilitiesFor(new ARRequestAsset(new ARAssetDescriptor(ARAssetType.SUPPORT), "")).isEmpty());

        FrameworkSupport caffe2Only = new FrameworkSupport() {
            @Override
            public boolean isCaffe2Enabled() {
                return true;
            }

            @Override
            public boolean isPytorchEnabled() {
                return false;
            }

            @Override
            public boolean isCrossFrameworkEnabled() {
                return true;
            }
        };
        // With caffe2 and cross-framework on and pytorch off, the two capabilities map to these
        // three names; the result is compared as a set, so order and repeats don't matter.
        assertEquals(Set.of("caffe2", "pytorch", "caffe2deeptext"), new HashSet<>(CapabilityManager.filterByFramework(
                List.of(VersionedCapability.Facetracker, VersionedCapability.BiDeepText), caffe2Only)));
    }
}
