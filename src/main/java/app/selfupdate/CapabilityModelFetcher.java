/*
 * Resolves local model file paths for requested camera capabilities and downloads any missing
 * files. requestCapabilities runs on the executor, calls fetch for each capability, and hands the
 * callback either a result or the first error. fetch gets the version from versionOf and checks
 * each face tracker file under modelDir, downloading it only when the request allows the network.
 */
package app.selfupdate;

import android.content.Context;

import com.facebook.cameracore.ardelivery.model.VersionedCapability;
import com.facebook.cameracore.ardelivery.model.modelpaths.BaseModelPaths;
import com.facebook.cameracore.ardelivery.model.modelpaths.FacetrackerModelPaths;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * The camera's capability loader: fetches each capability's model files, at the version
 * {@link CapabilityList} gives, from the model server (the {@code resources.endpoint} server, under
 * /files/models/CAPABILITY/VERSION/) into the app's model directory, and answers their paths on the
 * executor. Files already there are not fetched again; a request that may not use the network only
 * takes those.
 */
public final class CapabilityModelFetcher implements CapabilityLoader {
    /** The face tracker's files, in the order FacetrackerModelPaths takes their paths. */
    private static final String[] FACETRACKER_FILES = {
        "face_tracker_model.bin", "face_detector_model.bin", "features_model.bin", "pdm_multires.bin"};

    private final File modelDir;
    private final Executor executor;
    private final DownloadClient client = new DownloadClient();

    public CapabilityModelFetcher(Context context, Executor executor) {
        // Models are kept under ar_models in app storage, laid out as capability/version/file.
        this.modelDir = new File(context.getFilesDir(), "ar_models");
        this.executor = executor;
    }

    @Override
    public void requestCapabilities(List capabilities, boolean useNetwork, FacetrackerModelsCallback callback) {
        executor.execute(() -> {
            Map<VersionedCapability, BaseModelPaths> paths = new HashMap<>();
            try {
                // The first failing capability ends the loop, so paths already resolved are
                // dropped and the callback receives null with the error.
                for (Object capability : capabilities) {
                    paths.put((VersionedCapability) capability, fetch((VersionedCapability) capability, useNetwork));
                }
            } catch (IOException | RuntimeException e) {
                callback.onModelsFetched(null, e);
                return;
            }
            callback.onModelsFetched(new ModelPathsResult(paths), null);
        });
    }

    private BaseModelPaths fetch(VersionedCapability capability, boolean useNetwork) throws IOException {
        // Only the face tracker has a known file list, so every other capability fails with
        // IllegalArgumentException.
        if (capability != VersionedCapability.Facetracker) {
            throw new IllegalArgumentException("No model files known for " + capability);
        }
        int version = versionOf(capability);
        String[] files = new String[FACETRACKER_FILES.length];
        for (int i = 0; i < files.length; i++) {
            // The local file and the server URL share one relative path, for example
            // CAP/3/pdm_multires.bin, where CAP is the capability's string form.
            String name = capability + "/" + version + "/" + FACETRACKER_FILES[i];
            File file = new File(modelDir, name);
            if (!file.isFile()) {
                // An offline request succeeds only if every file is already present, and the first
                // missing file throws FileNotFoundException.
                if (!useNetwork) {
                    throw new FileNotFoundException(file.getPath());
                }
                // Creates the capability/version directories before the download writes the file.
                file.getParentFile().mkdirs();
                client.download(DownloadClient.endpoint() + "/files/models/" + name, file);
            }
            files[i] = file.getPath();
        }
        // File i of FACETRACKER_FILES becomes argument i + 1 here, so the array order must match
        // this constructor.
        return new FacetrackerModelPaths(version, files[0], files[1], files[2], files[3]);
    }

    private static int versionOf(VersionedCapability capability) {
        // Each call reads a new CapabilityList and takes the version from the first entry with a
        // matching capability.
        for (Object entry : new CapabilityList().getCapabilities()) {
            if (((CapabilityVersion) entry).capability == capability) {
                return ((CapabilityVersion) entry).version;
            }
        }
        // When nothing matches, this throws, and requestCapabilities passes the error to the
        // callback.
        throw new IllegalArgumentException("No model version for " + capability);
    }
}
