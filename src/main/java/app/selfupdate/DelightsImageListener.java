/*
 * Reacts to the image controller loading one floating item. On failure it logs, reports to the
 * session and frees the item's bitmaps. On success it attaches an end listener to the animated
 * drawable, sizes and places the popup above the target view, and keeps the drawable hidden. When
 * as many drawables have been collected as there are items, it logs timing events and then shows
 * and starts all of them. It reads and writes shared launcher state, so it expects show() and
 * showItem() to have set up the popup, items and container first.
 */
package app.selfupdate;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.analytics.structuredlogger.base.USLEBaseShapeEvent;

import java.util.Map;
import java.util.Set;

public final class DelightsImageListener extends ControllerListenerBase {
    public final DelightsMLEFloatingLauncher mLauncher;
    /**
     * Bitmaps passed to this item's request as extras; they are released here on failure and later
     * by the animator listener.
     */
    public final Map<String, BitmapRef> mImageMap;
    /**
     * Session key for this item, used to look up its timing maps in the session.
     */
    public final String mImageKey;
    public final View mTargetView;

    public DelightsImageListener(DelightsMLEFloatingLauncher launcher, String imageKey, Map<String, BitmapRef> imageMap, View targetView) {
        super();
        this.mLauncher = launcher;
        this.mImageKey = imageKey;
        this.mImageMap = imageMap;
        this.mTargetView = targetView;
    }

    @Override
    public final void onFailure(String id, Throwable error) {
        ErrorLog.logError(DelightsMLEFloatingLauncher.LOG_TAG, "Failed to load image", error);
        if (this.mLauncher.mEventLogger != null) {
            this.mLauncher.mEventLogger.reportError(TextUtil.format("Failed to load image", error.toString()));
        }
        DelightsMLEFloatingLauncher.releaseImages(this.mImageMap);
    }

    @Override
    public final void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
        Drawable current;
        ImageDimensions imageDimensions = (ImageDimensions) imageInfo;
        // The popup or item list is null here if the launcher was reset before the image arrived;
        // the end callback still fires so the caller is not left waiting.
        if (this.mLauncher.mPopupWindow == null || this.mLauncher.mAnimationItems == null) {
            if (this.mLauncher.mAnimationEndCallback != null) {
                this.mLauncher.mAnimationEndCallback.onAnimationEnd();
            }
            return;
        }
        // Timing is recorded only when both the session map and the start time exist for this key,
        // which show() and showItem() set up.
        if (!(this.mLauncher.mEventLogger == null || !this.mLauncher.mEventLogger.sessions.containsKey(this.mImageKey) || !this.mLauncher.mEventLogger.startTimes.containsKey(this.mImageKey))) {
            FloatingSession floatingSession = this.mLauncher.mEventLogger;
            String imageKey = this.mImageKey;
            ((Map) floatingSession.sessions.get(imageKey)).put("construct_animation_duration_ms", String.valueOf(AppClock.INSTANCE.now() - ((Long) floatingSession.startTimes.get(imageKey)).longValue()));
        }
        if (animatable instanceof ImageDrawable) {
            current = ((ImageDrawable) animatable).getCurrent();
            if (current instanceof AnimationDrawableApi) {
                AnimationDrawableApi animationDrawableApi = (AnimationDrawableApi) current;
                animationDrawableApi.setAnimationListener(new DelightsAnimatorListener(this, animationDrawableApi));
                DelightsMLEFloatingLauncher delightsMLEFloatingLauncher = this.mLauncher;
                View view = this.mTargetView;
                if (!(imageDimensions == null || view == null || delightsMLEFloatingLauncher.mPopupWindow == null || delightsMLEFloatingLauncher.mContainerView == null)) {
                    int width = ((ScreenSize) delightsMLEFloatingLauncher.mScreenSizeProvider).getWidth();
                    // Height keeps the image's aspect ratio at full screen width, e.g. a width of
                    // 1080 with a 200x100 image gives 1080*100/200 = 540.
                    int popupHeight = (width * imageDimensions.getHeight()) / imageDimensions.getWidth();
                    delightsMLEFloatingLauncher.mPopupX = 0;
                    View ancestor = view;
                    int[] windowLocation = new int[2];
                    view.getLocationInWindow(windowLocation);
                    // The popup's bottom edge lands on the target view's top: e.g. a view top at
                    // 900 and a height of 540 give y = 360.
                    delightsMLEFloatingLauncher.mPopupY = windowLocation[1] - popupHeight;
                    RecyclerView foundRecyclerView = null;
                    // Walks up the parent chain, starting with the view itself, to the nearest
                    // RecyclerView so that the popup can follow scrolling.
                    while (ancestor != null) {
                        if (ancestor instanceof RecyclerView) {
                            foundRecyclerView = (RecyclerView) ancestor;
                            break;
                        } else if (ancestor.getParent() instanceof View) {
                            ancestor = (View) ancestor.getParent();
                        } else {
                            ancestor = null;
                        }
                    }
                    delightsMLEFloatingLauncher.mRecyclerView = foundRecyclerView;
                    // Only one scroll listener is added per run, and reset removes it; its width
                    // and height stay fixed at the values from the first image that loads.
                    if (delightsMLEFloatingLauncher.mRecyclerView != null && delightsMLEFloatingLauncher.mScrollListener == null) {
                        RecyclerView recyclerView = delightsMLEFloatingLauncher.mRecyclerView;
                        delightsMLEFloatingLauncher.mScrollListener = new PopupScrollListener(delightsMLEFloatingLauncher, width, popupHeight);
                        recyclerView.addOnScrollListener(delightsMLEFloatingLauncher.mScrollListener);
                    }
                    delightsMLEFloatingLauncher.mPopupWindow.setWidth(width);
                    delightsMLEFloatingLauncher.mPopupWindow.setHeight(popupHeight);
                    // Recomputes the container's bounds against the anchor view before the window
                    // is shown or moved.
                    DelightsMLEFloatingLauncher.updatePosition(delightsMLEFloatingLauncher);
                    if (delightsMLEFloatingLauncher.mPopupWindow.isShowing()) {
                        delightsMLEFloatingLauncher.mPopupWindow.update(delightsMLEFloatingLauncher.mPopupX, delightsMLEFloatingLauncher.mPopupY, width, popupHeight);
                    } else {
                        DelightsMLEFloatingLauncher.showWindow(delightsMLEFloatingLauncher, view);
                    }
                }
                // Kept hidden until all items have loaded, so that playback starts together.
                current.setVisible(false, false);
                this.mLauncher.mAnimatedDrawables.add(animationDrawableApi);
                // Set true when the collected drawable count reaches the item count, e.g. on the
                // third load of three; the branch below plays the run only then.
                this.mLauncher.mHasInvalidItems = this.mLauncher.mAnimatedDrawables.size() == this.mLauncher.mAnimationItems.size();
                if (this.mLauncher.mHasInvalidItems && this.mLauncher.mContainerView != null) {
                    if (this.mLauncher.mEventLogger != null) {
                        FloatingSession floatingSession = this.mLauncher.mEventLogger;
                        // Total time runs from the session's start time to the moment the last
                        // item loaded.
                        floatingSession.params.put("total_duration_ms", String.valueOf(AppClock.INSTANCE.now() - floatingSession.startTime));
                        AnalyticsEventHandle eventHandle = floatingSession.logger.createEvent("user_action_delights_animation_played");
                        USLEBaseShapeEvent event = new USLEBaseShapeEvent(eventHandle, 922);
                        // Fields are filled in and logged only when the event is sampled.
                        if (event.isSampled()) {
                            AnalyticsEvent withId = event.withId((String) floatingSession.params.get(AnalyticsConstants.getStringConstant(175)), 439);
                            withId.putString("total_duration_ms", (String) floatingSession.params.get("total_duration_ms"));
                            withId.putString("user_action_type", (String) floatingSession.params.get("user_action_type"));
                            withId.log();
                        }
                        // Logs one asset event per item session, carrying the timings gathered in
                        // show(), showItem() and above.
                        for (String sessionKey : (Set<String>) floatingSession.sessions.keySet()) {
                            Map assetParams = (Map) floatingSession.sessions.get(sessionKey);
                            if (assetParams != null) {
                                eventHandle = floatingSession.logger.createEvent("delights_animation_asset_loaded");
                                event = new USLEBaseShapeEvent(eventHandle, 267);
                                if (event.isSampled()) {
                                    event.putString("animation_fbid", (String) assetParams.get("animation_fbid"));
                                    event.putString("keyframes_session_id", (String) assetParams.get("keyframes_session_id"));
                                    event.putString("download_assets_duration_ms", (String) assetParams.get("download_assets_duration_ms"));
                                    event.putString("construct_animation_duration_ms", (String) assetParams.get("construct_animation_duration_ms"));
                                    // The count is stored as text in the session map, so it is
                                    // parsed back to an int here.
                                    event.putInt("swap_count", Integer.valueOf((String) assetParams.get("swap_count")));
                                    event.log();
                                }
                            }
                        }
                    }
                    // All drawables are shown and started in the same pass.
                    this.mLauncher.mContainerView.setVisibility(View.VISIBLE);
                    // Iterates the launcher's list, so it covers the drawables from all items, not
                    // just this listener's.
                    for (AnimationDrawableApi animatedDrawable : this.mLauncher.mAnimatedDrawables) {
                        Drawable drawable = (Drawable) animatedDrawable;
                        drawable.setVisible(true, false);
                        animatedDrawable.start();
                    }
                }
            }
        }
    }
}
