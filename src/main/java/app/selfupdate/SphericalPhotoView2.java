/*
 * Shows one spherical photo, drives its loading and logs analytics and performance data about it.
 * bindPhoto sets the params, a fresh loadId, the field-of-view limit, the start pose and the cast
 * view. Loading is done by PhotoLoadListener, which fills pendingRequest, pendingFetch,
 * tileManager and loadStartTime here; tiles return through onTileReady and a failed base tile
 * through onFinished. Lifecycle callbacks post the movement check, log renderer setup and stats,
 * and end the performance marker the load started.
 */
package app.selfupdate;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.analytics.structuredlogger.base.USLEBaseShape0S0000000;
import com.facebook.common.callercontext.CallerContext;
import com.facebook.quicklog.QuickPerformanceLogger;
import com.facebook.spherical.model.PanoBounds;
import com.facebook.spherical.photo.model.PhotoVRCastParams;
import com.facebook.spherical.photo.model.SphericalPhotoParams;

public class SphericalPhotoView2 extends SphericalPhotoViewBase implements PhotoListener {
  public String photoId;
  public Integer renderMode;
  /**
   * Drawn at random in each bindPhoto and used as the performance marker's instance key, so each
   * bind has its own marker instance.
   */
  public int loadId;
  /**
   * Counts requestPhoto calls; each fetch callback is given the count as it stood when its fetch
   * started.
   */
  public int requestId;
  public TextView fovTextView;
  public Boolean showFovOverlay;
  /**
   * While true, onStop2 leaves the sphere view untouched.
   */
  public boolean stopped;

  public ScopeState analyticsProvider;
  public ImageFetcher imageFetcher;
  public LicenseProvider graphQlService;
  public Clock2 clock;
  public PoseCache poseCache;
  public final Runnable movementRunnable = new PhotoLoadRunnable(this);
  public PeriodicTaskBase frameCallback;
  /**
   * Pose the movement check measures from; null until the first check runs.
   */
  public Pose movementAnchor;
  /**
   * Reused buffer for the current pose, so a movement check allocates no new Pose.
   */
  public final Pose currentPose = new Pose();

  public final LoadingIndicator loadingIndicator;

  public final PhotoImageView photoImageView;
  public SphericalPerfLogger markerLogger;
  /**
   * Set by PhotoLoadListener.onLoad; every logged load time is the clock's progress since this
   * value.
   */
  public long loadStartTime;

  public final SphericalContainerView gestureHandler;
  public final CastView castView;

  public LoadCallback loadCallback;
  public CallerContext callerContext;
  public ImageDataSource pendingFetch;
  /**
   * Built by PhotoLoadListener and read by requestPhoto.
   */
  public ImageFetchRequest pendingRequest;

  public TileLoader tileManager;
  public FeatureFlags featureFlags;

  public SphericalPhotoView2(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    final ServiceLocator baseLocator = ServiceLocator.get(getContext());
    analyticsProvider = new ScopeState(1, baseLocator);
    this.featureFlags = FeatureFlags.get(baseLocator);
    this.imageFetcher = ImageFetcherProvider.get(baseLocator);
    ViewInitializer.init(baseLocator);

    // Because the flag is false at this point, the overlay block at the end of the constructor is
    // skipped and fovTextView stays null.
    this.showFovOverlay = false;

    this.graphQlService = LicenseProvider.get(baseLocator);
    this.clock = ClockProvider.get();
    this.poseCache = PoseCache.get(baseLocator);

    this.markerLogger = new SphericalPerfLogger(baseLocator);

    inflateLayout(R.layout.spherical_photo_view);

    photoImageView = (PhotoImageView) ViewUtils.findView(this, R.id.spherical_photo_view_image);
    HierarchyBuilder hierarchyBuilder = new HierarchyBuilder(getResources());
    hierarchyBuilder.placeholderImage = getPlaceholder();
    hierarchyBuilder.setScaleType(ScaleTypes.CENTER_CROP);
    photoImageView.setHierarchy(hierarchyBuilder.build());
    loadingIndicator = (LoadingIndicator) ViewUtils.findView(this, R.id.photo_loading_spinner);
    loadingIndicator.setTiming(0, 300, 2000, -1);
    castView = (CastView) ViewUtils.findView(this, R.id.photo_cast);

    gestureHandler = (SphericalContainerView) ViewUtils.findView(this, R.id.spherical_view_container);
    photoController = createController();
    photoController.setSensitivity(20f);

    ViewRef viewRef = new ViewRef(this);
    // The contains checks keep a second construction path from registering the same listener
    // twice.
    if (!gestureHandler.listeners.contains(viewRef)) {
      gestureHandler.listeners.add(viewRef);
    }
    if (!gestureListeners.contains(gestureHandler)) {
      gestureListeners.add(gestureHandler);
    }

    if (showFovOverlay) {
      // Field of View counter
      fovTextView = new TextView(getContext());
      fovTextView.setLayoutParams(
          new FrameLayout.LayoutParams(
              FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
      fovTextView.setBackgroundColor(Colors.getColor(getContext(), R.color.half_transparent_black));
      addView(fovTextView);
    }
  }

  // log perf metrics of the renderer
  private void logRendererStats() {
    if (!DeviceCapabilities.isSupported(getContext())) {
      return;
    }

    // Nothing is logged until the tile host reports both stats and a renderer mode.
    final RendererStats stats = tileHost.getTileInfo();
    final Integer rendererMode = tileHost.getRendererMode();
    if (stats == null || rendererMode == null) {
      return;
    }

    // nothing is logged while either dimension is unset (-1)
    if (stats.height == -1 || stats.width == -1) {
      return;
    }

    final AnalyticsComponent analytics = (AnalyticsComponent) ServiceLocator.getComponent(0, 25248, analyticsProvider);
    final String photoIdLocal = photoId;
    final Integer renderModeLocal = renderMode;
    final float avgFrameRenderTime = stats.avgFrameRenderTime;
    final float avgTextureToScreenRatio = stats.avgTextureToScreenRatio;
    final int maxGpuMemoryUsed = stats.maxGpuMemoryUsed;
    final int maxTileLevel = stats.maxTileLevel;
    final int totalDataLoaded = stats.totalDataLoaded;
    // Clock difference narrowed to int; for example a now of 5300 and a start of 2000 give 3300.
    final int loadTime = (int)(clock.now() - loadStartTime);
    final Boolean gyroEnabled = GyroFlags.ENABLED;

    final AnalyticsLogger3 photoRendererStats = analytics.logger.getLogger("spherical_photo_renderer_stats");
    USLEBaseShape0S0000000 boxUSLE = new USLEBaseShape0S0000000(photoRendererStats, 848);
    if (boxUSLE.isSampled()) {
      boxUSLE.A0H(renderModeName(rendererMode), 392);
      boxUSLE.addInt("avg_frame_render_time", (int) avgFrameRenderTime);
      boxUSLE.addFloat("avg_texture_to_screen_ratio2", avgTextureToScreenRatio);
      boxUSLE.addInt("device_pixel_ratio", 1);
      boxUSLE.addInt("max_gpu_memory_used", maxGpuMemoryUsed);
      boxUSLE.addInt("max_tile_level", maxTileLevel);
      boxUSLE.addInt("total_data_loaded", totalDataLoaded);
      boxUSLE.A0F(stats.height, 88);
      boxUSLE.A0F(stats.width, 90);
      boxUSLE.A0F(loadTime, 18);
      boxUSLE.A0H(photoIdLocal, 314);
      boxUSLE.A0H(renderModeLocal != null ? RenderModeNames.getName(renderModeLocal) : null, 457);
      // The gyro flag is added only when it has a value.
      if (gyroEnabled != null) {
        boxUSLE.addString("is_gyro_enabled", gyroEnabled.toString());
      }
      boxUSLE.A0H("photo_360", 319);
      boxUSLE.log();
    }
  }

  /**
   * The mode must not be null, because the switch unboxes it; both callers check for null first.
   * Any value other than 1 or 2, such as 0 or 3, is reported as tiled.
   */
  private static final String renderModeName(final Integer renderMode) {
    switch (renderMode) {
      case 1:
        return ConstStrings.get(128);
      case 2:
        return "fallback";
      default:
        return "tiled";
    }
  }

  // starts fetching the pending request; the callback gets the number of this request
  public static void requestPhoto(SphericalPhotoView2 photoView) {
    // Pre-increment, so the first fetch is numbered 1, the next 2, and so on.
    int currentRequestId = ++photoView.requestId;
    photoView.pendingFetch = photoView.imageFetcher.fetch(photoView.pendingRequest, photoView.callerContext);
    photoView.pendingFetch.subscribe(
        new PhotoFetchCallback(photoView, currentRequestId), ExecutorHolder.getDefault());
  }

  @Override
  public void onStart() {
    super.onStart();
    // The first movement check runs 1000 ms after start; MovementDetectorTask reposts the same
    // runnable while the view is ACTIVE.
    handler.postDelayed(movementRunnable, 1000);
  }

  @Override
  public final void onResume() {
    super.onResume();

    // Renderer stats are logged on each resume and again on detach.
    logRendererStats();
  }

  @Override
  public final void onPause2() {
    super.onPause2();

    SphericalPerfLogger logger = markerLogger;
    ImageSourceType imageSourceType = photoParams.A0G;
    Integer mode = renderMode;
    int instanceKey = loadId;
    QuickPerformanceLogger qPL = logger.perfLogger;
    int markerId = SphericalPerfLogger.getMarkerId(imageSourceType, mode);
    // The marker is ended with action 2 only while it is still on, so one already ended by
    // markRenderEnd is left alone.
    if (qPL.isMarkerOn(markerId, instanceKey)) {
      qPL.markerEnd(SphericalPerfLogger.getMarkerId(imageSourceType, mode), instanceKey, (short) 2);
    }
  }

  @Override
  public void onStop2() {
    super.onStop2();

    photoImageView.setVisibility(GONE);

    final AnimatorSet animatorSet = loadingIndicator.animatorSet;
    if (animatorSet != null) {
      animatorSet.cancel();
    }

    // Unless stopped, the sphere view is reset, given the current params again and made clickable.
    if (!stopped) {
      SphericalContainerView container = gestureHandler;
      SphericalPhotoParams params = photoParams;
      final TouchEventHandler sphereView = container.sphereView;
      sphereView.reset();
      container.sphereView.setPhoto(params, true, false, container.overlay);
      container.sphereView.setClickable(true);
    }

    logRendererSetup();

    updateFovText();
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
  }

  @Override
  public final boolean onDetach() {
    // Stats are logged after the base detach, whose result is returned unchanged.
    boolean wasAttached = super.onDetach();
    logRendererStats();
    return wasAttached;
  }

  public final String getPhotoId() {
    String id = photoId;
    // An explicitly set id wins; otherwise the params' A0L is used, and with no params the result
    // is null.
    return id != null ? id : photoParams == null ? null : photoParams.A0L;
  }

  // animates back to the photo's initial view and logs the tap on the heading (compass) indicator
  public void logHeadingIndicatorTap() {
    // The camera goes back to the params' default pitch, yaw and field of view, each with a
    // duration of 1000, and then the tap is logged.
    cameraAnimator.animateTo(
     (float) photoParams.A01, photoParams.B53(), 1000);
    cameraAnimator.animateFov(photoParams.B4s(), 1000);
    final AnalyticsComponent analytics = (AnalyticsComponent) ServiceLocator.getComponent(0, 25248, analyticsProvider);

    final String photoIdLocal = photoId;
    final Integer renderModeLocal = renderMode;

    AnalyticsLogger3 photoHeadingTap = analytics.logger.getLogger("spherical_photo_tap_heading_indicator");
    USLEBaseShape0S0000000 outgoingHeadingTap = new USLEBaseShape0S0000000(photoHeadingTap, 852);

    if (outgoingHeadingTap.isSampled()) {
      outgoingHeadingTap.A0H(photoIdLocal, 314);
      outgoingHeadingTap.A0H(renderModeLocal != null ? RenderModeNames.getName(renderModeLocal) : null, 457);
      outgoingHeadingTap.A0H("photo_360", 319);
      outgoingHeadingTap.log();
    }
  }

  public final void logRendererSetup() {
    if (!DeviceCapabilities.isSupported(getContext())) {
      return;
    }

    // the time since the load started
    int loadTime = (int)(clock.now() - loadStartTime);
    // Without a renderer mode nothing is logged, though the load time was already computed.
    Integer rendererMode = tileHost.getRendererMode();
    if (rendererMode == null) {
      return;
    }

    AnalyticsComponent analytics = (AnalyticsComponent) ServiceLocator.getComponent(0, 25248, analyticsProvider);
    final String photoIdLocal = this.photoId;
    final Integer renderModeLocal = this.renderMode;

    AnalyticsLogger3 photoRendererSetup = analytics.logger.getLogger("spherical_photo_renderer_setup");
    USLEBaseShape0S0000000 outgoingRendererSetup = new USLEBaseShape0S0000000(photoRendererSetup, 847);
  
    if (outgoingRendererSetup.isSampled()) {
      outgoingRendererSetup.A0F(loadTime, 18);
      outgoingRendererSetup.A0H(renderModeName(rendererMode), 392);
      outgoingRendererSetup.A0H(photoIdLocal, 314);
      outgoingRendererSetup.A0H(renderModeLocal != null ? RenderModeNames.getName(renderModeLocal) : null, 457);
      outgoingRendererSetup.A0H("photo_360", 319);
      outgoingRendererSetup.log();
    }
  }

  public final void markRenderEnd() {
    final SphericalPerfLogger logger = markerLogger;
    ImageSourceType imageSourceType = photoParams.A0G;
    Integer mode = renderMode;
    int instanceKey = loadId;
    QuickPerformanceLogger qPL = logger.perfLogger;
    int markerId = SphericalPerfLogger.getMarkerId(imageSourceType, mode);
    // Action 3 here against 2 in onPause2: whichever runs first ends the marker and the other
    // finds it off.
    if (qPL.isMarkerOn(markerId, instanceKey)) {
      qPL.markerEnd(SphericalPerfLogger.getMarkerId(imageSourceType, mode), instanceKey, (short) 3);
    }
  }


  public final void updateFovText() {
    if (showFovOverlay) {
      if (fovTextView != null) {
        // The text is refreshed only when the overlay flag is set and the view was created.
        fovTextView.setText("Field of View: " + photoController.getPose().fov);
      }
    }
  }


  public final void startImageRequest(ImageFetchRequest imageRequest, CallerContext callerContext) {
    ImageViewBase imageView = this.photoImageView;
    // A new controller is built for every request and carries the given caller context.
    final ControllerBuilder controllerBuilder = (ControllerBuilder) this.builderProvider.get();
    controllerBuilder.setCallerContext(callerContext);
    controllerBuilder.setImageRequest(imageRequest);
    imageView.setController(controllerBuilder.build());
  }

  public final void bindPhoto(SphericalPhotoParams params, CallerContext callerContext, String str, Integer renderMode, LoadCallback callback) {
    setPhotoParams(params);
    // A value from 0 up to just under 2147483647, truncated to int.
    loadId = (int)(Math.random() * 2147483647.0);
    this.callerContext = callerContext;
    this.renderMode = renderMode;
    photoId = str;
    loadCallback = callback;
    photoImageView.setVisibility(VISIBLE);
    loadingIndicator.reset();
    final PanoBounds bounds = photoParams.BD5();
    float maxFov = 110f;
    if (bounds != null) {
      final PanoBounds panoBounds = photoParams.BD5();
      // The limit is the smaller of the two bound spans, capped at 110. Example: A03 180, A00
      // -180, A02 90, A01 -90 give spans 360 and 180, so 110; spans of 80 and 60 give 60.
      maxFov = Math.min(Math.min(panoBounds.A03 - panoBounds.A00, panoBounds.A02 - panoBounds.A01), 110f);
    }
    photoController.setMaxFov(maxFov);
    final String cacheKey = getPhotoId();
    final Pose poseFromCache;
    // A null or empty id skips the cache, so the params' start pose is used.
    if (cacheKey != null && !cacheKey.isEmpty()) {
      poseFromCache = (Pose) poseCache.cache.get(cacheKey);
    } else {
      poseFromCache = null;
    }
    if (poseFromCache != null) {
      // A cached pose takes precedence over the params' default pitch, yaw and field of view.
      photoController.setPitchYaw(poseFromCache.pitch, poseFromCache.yaw);
      photoController.setFov(poseFromCache.fov);
    } else {
      photoController.setPitchYaw((float) photoParams.A01, photoParams.B53());
      photoController.setFov(photoParams.B4s());
    }

    final PhotoVRCastParams cast = photoParams.A0H;
    // Without cast params the cast view is hidden instead of bound.
    if (cast != null) {
      this.castView.bind(cast, photoId, this.renderMode);
    } else {
      this.castView.setVisibility(GONE);
    }

    photoController.setDragMode(7);
  }

  // PhotoListener
  @Override
  public final void onTileReady(TileResult tileResult, String photoId) {
    // Tiles whose photo id differs from the current params' A0L are dropped, as are all tiles
    // while params are null.
    if (photoParams != null && StringChecks.equals(photoParams.A0L, photoId)) {
      tileHost.onTileLoaded(tileResult);
    }
  }

  @Override
  public final void onFinished() {
    // The tile loader calls this when a level 0 tile fails, which ends the load marker with action
    // 3 if it is still on.
    markRenderEnd();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Interactions are reset after the base class has handled the configuration change.
    photoController.resetInteractions();
  }

  // the height is always measured exactly
  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec,
        View.MeasureSpec.makeMeasureSpec(heightMeasureSpec, View.MeasureSpec.EXACTLY));
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    // Only in ACTIVE mode does a touch first call cancel on the sphere view, when one exists.
    if (viewMode == AbrState.ACTIVE) {
      final TouchEventHandler sphereView = gestureHandler.sphereView;
      if (sphereView != null) {
        sphereView.cancel();
      }
    }
    return super.onTouchEvent(ev);
  }
}
