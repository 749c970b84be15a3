/*
 * Mutable record of camera-session facts that the logger fills in and reads, with one public field
 * per fact. Object fields start null and arCoreApkVersionCode starts at 0 until known. The set
 * fields are created empty and keep insertion order, so effects and outputs are listed in the
 * order they were added.
 */
package app.selfupdate;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * What the camera logger knows about the current camera session: camera and device details,
 * capture settings, enabled effects, inputs and outputs, render timing and the media pipeline
 * session. Unknown values are null.
 */
public final class CameraSessionState {
    public String cameraDetail;
    public String deviceDetail;
    public Integer cameraApiLevel;
    public String supportedHardwareLevel;
    public String cameraFacing;
    public String flashMode;
    public String captureDetail;
    public Integer zoomLevel;
    public final Set<String> enabledEffectIds = new LinkedHashSet<>();
    public final Set<String> enabledEffectTypes = new LinkedHashSet<>();
    public String currentInput;
    public String currentInputSize;
    public final Set<String> currentOutputs = new LinkedHashSet<>();
    /**
     * Created along with the state, so it is never null.
     */
    public final RenderTimeStats renderTimeStats = new RenderTimeStats();
    public int arCoreApkVersionCode;
    public String recordVideoState;
    public String lastEventName;
    public String mediaPipelineSessionId;
}
