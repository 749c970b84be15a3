/*
 * A mutable set of public fields used to assemble an EffectConfiguration, which copies each field
 * when it is constructed from the builder. The no-arg constructor leaves every sub-config null and
 * gives extras a fresh empty HashMap. The copy constructor takes all fields from an existing
 * configuration so that selected ones can be replaced before building a new one. Neither
 * constructor copies objects deeply, so the builder and every configuration built from it share
 * sub-config instances.
 */
package app.selfupdate;

import com.facebook.cameracore.mediapipeline.dataproviders.instantgames.interfaces.InstantGameDataProviderConfiguration;
import com.facebook.cameracore.mediapipeline.dataproviders.movingtargettracking.interfaces.MovingTargetTrackingDataProviderConfiguration;
import com.facebook.cameracore.mediapipeline.dataproviders.recognitiontracking.interfaces.RecognitionTrackingDataProviderConfiguration;
import com.facebook.cameracore.mediapipeline.featureconfig.ProductFeatureConfig;
import com.facebook.cameracore.mediapipeline.services.gallerypicker.interfaces.GalleryPickerServiceConfiguration;
import com.facebook.cameracore.mediapipeline.services.networking.interfaces.NetworkPolicyConfiguration;

import java.util.HashMap;
import java.util.Map;

public final class EffectConfigurationBuilder {
    public CameraConfig cameraConfig;
    public AnalyticsConfig analyticsConfig;
    public ShaderConfig shaderConfig;
    public StorageConfig storageConfig;
    public UploadConfig uploadConfig;
    public NetworkPolicyConfiguration networkPolicyConfig;
    public ThreadConfig threadConfig;
    public InputConfig inputConfig;
    public FaceTrackingConfig faceTrackingConfig;
    public FilterConfig filterConfig;
    public RecognitionTrackingDataProviderConfiguration recognitionTrackingConfig;
    public ObjectConfig objectConfig;
    public CapturePolicyConfig capturePolicyConfig;
    public LocaleConfig localeConfig;
    public InstantGameDataProviderConfiguration instantGameConfig;
    public DebugConfig debugConfig;
    public DataConfig dataConfig;
    public MarkerConfig markerConfig;
    public ExperimentConfig experimentConfig;
    public SceneConfig sceneConfig;
    public LightingConfig lightingConfig;
    public OutputConfig outputConfig;
    public TextureConfig textureConfig;
    public RenderConfig renderConfig;
    public TimingConfig timingConfig;
    /**
     * The only field the no-arg constructor initializes, so callers can put entries into it at
     * once without a null check.
     */
    public Map extras;
    /**
     * Same type as storageConfig but a separate slot; EffectConfiguration keeps the two apart as
     * well.
     */
    public StorageConfig cacheConfig;
    public LoggingConfig loggingConfig;
    public PoseConfig poseConfig;
    public OverlayConfig overlayConfig;
    public ProductFeatureConfig productFeatureConfig;
    public AudioConfig audioConfig;
    public SharingConfig sharingConfig;
    public ExportConfig exportConfig;
    public BodyConfig bodyConfig;
    public GestureConfig gestureConfig;
    public TagConfig tagConfig;
    public PlaneConfig planeConfig;
    public GalleryPickerServiceConfiguration galleryPickerConfig;
    public HandConfig handConfig;
    public MovingTargetTrackingDataProviderConfiguration movingTargetTrackingConfig;
    public EffectPlaybackConfig effectPlaybackConfig;
    public SurfaceConfig surfaceConfig;
    public SegmentationConfig segmentationConfig;
    public FaceConfig faceConfig;
    public NetworkConfig networkConfig;
    /**
     * Every other field begins null; EffectConfiguration.createBuilder additionally sets
     * inputConfig.
     */
    public EffectConfigurationBuilder() {
        this.extras = new HashMap<>();
    }

    /**
     * Assigns references only, so new EffectConfiguration(new EffectConfigurationBuilder(c))
     * yields a configuration whose fields are the very same objects as c's.
     */
    public EffectConfigurationBuilder(EffectConfiguration config) {
        this.cameraConfig = config.cameraConfig;
        this.faceConfig = config.faceConfig;
        this.segmentationConfig = config.segmentationConfig;
        this.gestureConfig = config.gestureConfig;
        this.handConfig = config.handConfig;
        this.poseConfig = config.poseConfig;
        this.lightingConfig = config.lightingConfig;
        this.audioConfig = config.audioConfig;
        this.recognitionTrackingConfig = config.recognitionTrackingConfig;
        this.bodyConfig = config.bodyConfig;
        this.movingTargetTrackingConfig = config.movingTargetTrackingConfig;
        this.faceTrackingConfig = config.faceTrackingConfig;
        this.objectConfig = config.objectConfig;
        this.surfaceConfig = config.surfaceConfig;
        this.planeConfig = config.planeConfig;
        this.markerConfig = config.markerConfig;
        this.sceneConfig = config.sceneConfig;
        this.shaderConfig = config.shaderConfig;
        this.textureConfig = config.textureConfig;
        this.effectPlaybackConfig = config.effectPlaybackConfig;
        this.tagConfig = config.tagConfig;
        this.localeConfig = config.localeConfig;
        this.loggingConfig = config.loggingConfig;
        this.storageConfig = config.storageConfig;
        // The map itself is shared: putting an entry into this builder's extras also changes
        // config.extras and the extras of any configuration later built from this builder.
        this.extras = config.extras;
        this.cacheConfig = config.cacheConfig;
        this.analyticsConfig = config.analyticsConfig;
        this.timingConfig = config.timingConfig;
        this.dataConfig = config.dataConfig;
        this.overlayConfig = config.overlayConfig;
        this.renderConfig = config.renderConfig;
        this.capturePolicyConfig = config.capturePolicyConfig;
        this.debugConfig = config.debugConfig;
        this.networkConfig = config.networkConfig;
        this.threadConfig = config.threadConfig;
        this.uploadConfig = config.uploadConfig;
        this.filterConfig = config.filterConfig;
        this.productFeatureConfig = config.productFeatureConfig;
        this.exportConfig = config.exportConfig;
        this.inputConfig = config.inputConfig;
        this.outputConfig = config.outputConfig;
        this.instantGameConfig = config.instantGameConfig;
        this.sharingConfig = config.sharingConfig;
        this.networkPolicyConfig = config.networkPolicyConfig;
        this.experimentConfig = config.experimentConfig;
        this.galleryPickerConfig = config.galleryPickerConfig;
    }
}
