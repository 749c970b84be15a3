package app.selfupdate;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.analytics.structuredlogger.base.USLEBaseShapeEvent;

import java.util.Map;
import java.util.Set;

/**
 * Reacts to one item's animation image: sizes and positions the popup, and starts all animations
 * together once every item is ready.
 */
public final class DelightsImageListener extends ControllerListenerBase {
    public final DelightsMLEFloatingLauncher mLauncher;
    public final Map<String, BitmapRef> mImageMap;
    public final String mImageKey;
    public final View mTargetView;

    public DelightsImageListener(DelightsMLEFloatingLauncher delightsMLEFloatingLauncher, String str, Map<String, BitmapRef> map, View view) {
        super();
        this.mLauncher = delightsMLEFloatingLauncher;
        this.mImageKey = str;
        this.mImageMap = map;
        this.mTargetView = view;
    }

    @Override
    public final void onFailure(String str, Throwable th) {
        // The session's bitmap refs are released on failure.
        ErrorLog.logError(DelightsMLEFloatingLauncher.LOG_TAG, "Failed to load image", th);
        if (this.mLauncher.mEventLogger != null) {
            this.mLauncher.mEventLogger.reportError(TextUtil.format("Failed to load image", th.toString()));
        }
        DelightsMLEFloatingLauncher.releaseImages(this.mImageMap);
    }

    @Override
    public final void onFinalImageSet(String str, Object obj, Animatable animatable) {
        Drawable current;
        ImageDimensions imageDimensions = (ImageDimensions) obj;
        // The session was reset before this image arrived, so only the end callback is signalled.
        if (this.mLauncher.mPopupWindow == null || this.mLauncher.mAnimationItems == null) {
            if (this.mLauncher.mAnimationEndCallback != null) {
                this.mLauncher.mAnimationEndCallback.onAnimationEnd();
            }
            return;
        }
        // Only recorded when showItem stored a start time for this fbid.
        if (!(this.mLauncher.mEventLogger == null || !this.mLauncher.mEventLogger.sessions.containsKey(this.mImageKey) || !this.mLauncher.mEventLogger.startTimes.containsKey(this.mImageKey))) {
            FloatingSession floatingSession = this.mLauncher.mEventLogger;
            String str2 = this.mImageKey;
            ((Map) floatingSession.sessions.get(str2)).put("construct_animation_duration_ms", String.valueOf(AppClock.INSTANCE.now() - ((Long) floatingSession.startTimes.get(str2)).longValue()));
        }
        if (animatable instanceof ImageDrawable) {
            current = ((ImageDrawable) animatable).getCurrent();
            if (current instanceof AnimationDrawableApi) {
                AnimationDrawableApi animationDrawableApi = (AnimationDrawableApi) current;
                animationDrawableApi.setAnimationListener(new DelightsAnimatorListener(this, animationDrawableApi));
                DelightsMLEFloatingLauncher delightsMLEFloatingLauncher = this.mLauncher;
                View view = this.mTargetView;
                // Position and size come from the first ready image and are updated by later ones.
                if (!(imageDimensions == null || view == null || delightsMLEFloatingLauncher.mPopupWindow == null || delightsMLEFloatingLauncher.mContainerView == null)) {
                    int width = ((ScreenSize) delightsMLEFloatingLauncher.mScreenSizeProvider).getWidth();
                    // Height keeps the asset's aspect ratio at full screen width, so the image
                    // width must be non-zero. For example, 1080 * 600 / 1200 = 540.
                    int width2 = (width * imageDimensions.getHeight()) / imageDimensions.getWidth();
                    delightsMLEFloatingLauncher.mPopupX = 0;
                    View view2 = view;
                    int[] iArr = new int[2];
                    view.getLocationInWindow(iArr);
                    // The popup's bottom edge sits on the target view's top edge.
                    delightsMLEFloatingLauncher.mPopupY = iArr[1] - width2;
                    RecyclerView foundRecyclerView = null;
                    // Walks up the parents to the nearest RecyclerView so the popup can follow its
                    // scrolling.
                    while (view2 != null) {
                        if (view2 instanceof RecyclerView) {
                            foundRecyclerView = (RecyclerView) view2;
                            break;
                        } else if (view2.getParent() instanceof View) {
                            view2 = (View) view2.getParent();
                        } else {
                            view2 = null;
                        }
                    }
                    delightsMLEFloatingLauncher.mRecyclerView = foundRecyclerView;
                    // One scroll listener per session; reset() nulls it so the next session can
                    // attach its own.
                    if (delightsMLEFloatingLauncher.mRecyclerView != null && delightsMLEFloatingLauncher.mScrollListener == null) {
                        RecyclerView recyclerView = delightsMLEFloatingLauncher.mRecyclerView;
                        delightsMLEFloatingLauncher.mScrollListener = new PopupScrollListener(delightsMLEFloatingLauncher, width, width2);
                        recyclerView.addOnScrollListener(delightsMLEFloatingLauncher.mScrollListener);
                    }
                    delightsMLEFloatingLauncher.mPopupWindow.setWidth(width);
                    delightsMLEFloatingLauncher.mPopupWindow.setHeight(width2);
                    DelightsMLEFloatingLauncher.updatePosition(delightsMLEFloatingLauncher);
                    if (delightsMLEFloatingLauncher.mPopupWindow.isShowing()) {
                        delightsMLEFloatingLauncher.mPopupWindow.update(delightsMLEFloatingLauncher.mPopupX, delightsMLEFloatingLauncher.mPopupY, width, width2);
                    } else {
                        DelightsMLEFloatingLauncher.showWindow(delightsMLEFloatingLauncher, view);
                    }
                }
                // Stays hidden until all items are ready, so playback starts together.
                current.setVisible(false, false);
                this.mLauncher.mAnimatedDrawables.add(animationDrawableApi);
                // Becomes true once every item has produced a drawable.
                this.mLauncher.mHasInvalidItems = this.mLauncher.mAnimatedDrawables.size() == this.mLauncher.mAnimationItems.size();
                if (this.mLauncher.mHasInvalidItems && this.mLauncher.mContainerView != null) {
                    if (this.mLauncher.mEventLogger != null) {
                        FloatingSession floatingSession2 = this.mLauncher.mEventLogger;
                        // Total time is measured from the session's own startTime.
                        floatingSession2.params.put("total_duration_ms", String.valueOf(AppClock.INSTANCE.now() - floatingSession2.startTime));
                        AnalyticsEventHandle createEvent = floatingSession2.logger.createEvent("user_action_delights_animation_played");
                        USLEBaseShapeEvent event = new USLEBaseShapeEvent(createEvent, 922);
                        if (event.isSampled()) {
                            AnalyticsEvent withId = event.withId((String) floatingSession2.params.get(AnalyticsConstants.getStringConstant(175)), 439);
                            withId.putString("total_duration_ms", (String) floatingSession2.params.get("total_duration_ms"));
                            withId.putString("user_action_type", (String) floatingSession2.params.get("user_action_type"));
                            withId.log();
                        }
                        for (String str3 : (Set<String>) floatingSession2.sessions.keySet()) {
                            Map map = (Map) floatingSession2.sessions.get(str3);
                            if (map != null) {
                                createEvent = floatingSession2.logger.createEvent("delights_animation_asset_loaded");
                                event = new USLEBaseShapeEvent(createEvent, 267);
                                if (event.isSampled()) {
                                    event.putString("animation_fbid", (String) map.get("animation_fbid"));
                                    event.putString("keyframes_session_id", (String) map.get("keyframes_session_id"));
                                    event.putString("download_assets_duration_ms", (String) map.get("download_assets_duration_ms"));
                                    event.putString("construct_animation_duration_ms", (String) map.get("construct_animation_duration_ms"));
                                    event.putInt("swap_count", Integer.valueOf((String) map.get("swap_count")));
                                    event.log();
                                }
                            }
                        }
                    }
                    // 0 is VISIBLE. All drawables are shown and started in the same pass.
                    this.mLauncher.mContainerView.setVisibility(0);
                    for (AnimationDrawableApi animationDrawableApi2 : this.mLauncher.mAnimatedDrawables) {
                        Drawable drawable = (Drawable) animationDrawableApi2;
                        drawable.setVisible(true, false);
                        animationDrawableApi2.start();
                    }
                }
            }
        }
    }
}
