/*
 * A snapshot of per-effect settings built from an EffectConfigurationBuilder. The constructor
 * copies each of the builder's fields by reference, and createBuilder starts a builder whose only
 * preset fields are inputConfig and the extras map. Sub-config objects are shared with the builder
 * that produced them, not copied, so two configurations built from one builder refer to the same
 * instances. The builder's copy constructor reverses the step, letting an existing configuration
 * be changed and rebuilt.
 */
package app.selfupdate;

import android.content.Context;

import com.facebook.cameracore.mediapipeline.dataproviders.instantgames.interfaces.InstantGameDataProviderConfiguration;
import com.facebook.cameracore.mediapipeline.dataproviders.movingtargettracking.interfaces.MovingTargetTrackingDataProviderConfiguration;
import com.facebook.cameracore.mediapipeline.dataproviders.recognitiontracking.interfaces.RecognitionTrackingDataProviderConfiguration;
import com.facebook.cameracore.mediapipeline.featureconfig.ProductFeatureConfig;
import com.facebook.cameracore.mediapipeline.services.gallerypicker.interfaces.GalleryPickerServiceConfiguration;
import com.facebook.cameracore.mediapipeline.services.networking.interfaces.NetworkPolicyConfiguration;

import java.util.Map;

/**
 * Has no behavior beyond the constructor and the static factory, so every setting is read straight
 * from the public fields.
 */
public final class EffectConfiguration {
    public final AudioConfig audioConfig;
    public final InstantGameDataProviderConfiguration instantGameConfig;
    public final MarkerConfig markerConfig;
    public final FaceTrackingConfig faceTrackingConfig;
    public final GalleryPickerServiceConfiguration galleryPickerConfig;
    public final RecognitionTrackingDataProviderConfiguration recognitionTrackingConfig;
    public final HandConfig handConfig;
    public final DataConfig dataConfig;
    public final MovingTargetTrackingDataProviderConfiguration movingTargetTrackingConfig;
    public final CameraConfig cameraConfig;
    public final AnalyticsConfig analyticsConfig;
    public final NetworkPolicyConfiguration networkPolicyConfig;
    public final ObjectConfig objectConfig;
    public final ShaderConfig shaderConfig;
    public final StorageConfig storageConfig;
    public final UploadConfig uploadConfig;
    public final ThreadConfig threadConfig;
    public final NetworkConfig networkConfig;
    /**
     * Has the same StorageConfig type as storageConfig, but the two come from separate builder
     * fields and are never merged.
     */
    public final StorageConfig cacheConfig;
    public final TextureConfig textureConfig;
    public final PlaneConfig planeConfig;
    public final LocaleConfig localeConfig;
    public final TimingConfig timingConfig;
    public final DebugConfig debugConfig;
    public final FilterConfig filterConfig;
    public final LightingConfig lightingConfig;
    /**
     * The only non-final field, so it can be reassigned after construction. It holds the builder's
     * map itself, so entries put through either side are visible to both.
     */
    public Map extras;
    public final OutputConfig outputConfig;
    public final RenderConfig renderConfig;
    public final ProductFeatureConfig productFeatureConfig;
    public final SegmentationConfig segmentationConfig;
    public final SceneConfig sceneConfig;
    public final GestureConfig gestureConfig;
    public final LoggingConfig loggingConfig;
    public final TagConfig tagConfig;
    public final ExportConfig exportConfig;
    public final FaceConfig faceConfig;
    public final SharingConfig sharingConfig;
    public final SurfaceConfig surfaceConfig;
    public final PoseConfig poseConfig;
    public final EffectPlaybackConfig effectPlaybackConfig;
    public final CapturePolicyConfig capturePolicyConfig;
    public final ExperimentConfig experimentConfig;
    public final OverlayConfig overlayConfig;
    public final BodyConfig bodyConfig;
    public final InputConfig inputConfig;

    /**
     * Fields left unset in the builder arrive here as null; nothing is validated or defaulted.
     */
    public EffectConfiguration(EffectConfigurationBuilder builder) {
        this.cameraConfig = builder.cameraConfig;
        this.faceConfig = builder.faceConfig;
        this.segmentationConfig = builder.segmentationConfig;
        this.gestureConfig = builder.gestureConfig;
        this.handConfig = builder.handConfig;
        this.poseConfig = builder.poseConfig;
        this.lightingConfig = builder.lightingConfig;
        this.audioConfig = builder.audioConfig;
        this.recognitionTrackingConfig = builder.recognitionTrackingConfig;
        this.bodyConfig = builder.bodyConfig;
        this.movingTargetTrackingConfig = builder.movingTargetTrackingConfig;
        this.faceTrackingConfig = builder.faceTrackingConfig;
        this.objectConfig = builder.objectConfig;
        this.surfaceConfig = builder.surfaceConfig;
        this.planeConfig = builder.planeConfig;
        this.markerConfig = builder.markerConfig;
        this.sceneConfig = builder.sceneConfig;
        this.shaderConfig = builder.shaderConfig;
        this.textureConfig = builder.textureConfig;
        this.effectPlaybackConfig = builder.effectPlaybackConfig;
        this.tagConfig = builder.tagConfig;
        this.localeConfig = builder.localeConfig;
        this.loggingConfig = builder.loggingConfig;
        this.storageConfig = builder.storageConfig;
        // Copies the map reference, not its entries.
        this.extras = builder.extras;
        this.cacheConfig = builder.cacheConfig;
        this.analyticsConfig = builder.analyticsConfig;
        this.networkConfig = builder.networkConfig;
        this.timingConfig = builder.timingConfig;
        this.dataConfig = builder.dataConfig;
        this.overlayConfig = builder.overlayConfig;
        this.renderConfig = builder.renderConfig;
        this.capturePolicyConfig = builder.capturePolicyConfig;
        this.debugConfig = builder.debugConfig;
        this.threadConfig = builder.threadConfig;
        this.uploadConfig = builder.uploadConfig;
        this.filterConfig = builder.filterConfig;
        this.productFeatureConfig = builder.productFeatureConfig;
        this.exportConfig = builder.exportConfig;
        this.inputConfig = builder.inputConfig;
        this.outputConfig = builder.outputConfig;
        this.instantGameConfig = builder.instantGameConfig;
        this.sharingConfig = builder.sharingConfig;
        this.networkPolicyConfig = builder.networkPolicyConfig;
        this.experimentConfig = builder.experimentConfig;
        this.galleryPickerConfig = builder.galleryPickerConfig;
    }

    /**
     * Passes the context and two nulls to InputConfig. Every other sub-config starts null, and
     * extras starts as the empty HashMap from the builder's no-arg constructor, so a caller sets
     * the needed fields and then passes the builder to the constructor.
     */
    public static EffectConfigurationBuilder createBuilder(Context context) {
        EffectConfigurationBuilder builder = new EffectConfigurationBuilder();
        builder.inputConfig = new InputConfig(context, null, null);
        return builder;
    }
}
