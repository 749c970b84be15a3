/*
 * Plays a set of floating keyframe animations in a transparent, non-touchable popup window placed
 * above a view. show() validates its input, resets, builds an invisible overlay container and adds
 * an icon view per item. Items with extra image URLs fetch them through DelightsImagesLoader
 * first. showItem() then binds an image controller whose DelightsImageListener sizes the popup and
 * starts the drawables once all have loaded. The popup, container, drawables, session and callback
 * are shared with those listeners and torn down by reset(), which DelightsAnimatorListener calls
 * when no drawable is left visible.
 */
package app.selfupdate;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.common.callercontext.CallerContext;
import com.facebook.common.callercontext.CallerContextable;
import com.facebook.inject.APAProviderShapeInjector;
import com.facebook.inject.ContextScoped;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@ContextScoped
public final class DelightsMLEFloatingLauncher implements CallerContextable {
    public static final Class<?> LOG_TAG = DelightsMLEFloatingLauncher.class;
    public static InjectionState sSharedInstance;
    /**
     * Fired when a run ends or when show() rejects its input; DelightsAnimatorListener clears it
     * after a finished run.
     */
    public AnimationEndCallback mAnimationEndCallback;
    public ImmutableList<FloatingItem> mAnimationItems;
    private View mAnchorView;
    /**
     * Drawables collected from loaded items; their count is compared with mAnimationItems to
     * decide when playback starts.
     */
    public final List<AnimationDrawableApi> mAnimatedDrawables;
    private final ImageControllerBuilder mControllerBuilder;
    public OverlayContainer mContainerView;
    public FloatingSession mEventLogger;
    public boolean mHasInvalidItems;
    public final APAProviderShapeInjector mLoaderProvider;
    /**
     * Buffer for updatePosition's location lookups, reused on every scroll update.
     */
    private final int[] mLocationBuffer;
    public PopupWindow mPopupWindow;
    /**
     * Popup offset in window coordinates; x is set to zero per load, and both values shift by
     * scroll deltas.
     */
    public int mPopupX;
    public int mPopupY;
    private final BooleanExperimentReader mGatekeepers;
    private ScopeState mInjector;
    public final ScreenSizeProvider mScreenSizeProvider;
    public RecyclerView mRecyclerView;
    public ScrollListenerBase mScrollListener;
    public int mThumbnailSize;

    public DelightsMLEFloatingLauncher(Injector injector, Resources resources) {
        this.mAnimatedDrawables = new ArrayList();
        this.mHasInvalidItems = false;
        this.mPopupX = 0;
        this.mPopupY = 0;
        this.mLocationBuffer = new int[2];
        this.mInjector = new ScopeState(0, injector);
        this.mControllerBuilder = ImageControllerBuilder.get(injector);
        this.mScreenSizeProvider = ScreenSizeProvider.get(injector);
        this.mLoaderProvider = new APAProviderShapeInjector(injector, 441);
        this.mGatekeepers = FeatureFlagsProvider.get(injector);
        // Extra images are scaled to this pixel size before showItem receives them.
        this.mThumbnailSize = DimensionUtils.dpToPx(resources, 120.0f);
    }

    /**
     * Returns the launcher to idle: it empties and drops the container, releases and clears the
     * drawables, detaches the scroll listener, and drops the items and session. The popup is
     * dismissed only while its activity is alive, and a dismiss failure is logged instead of
     * thrown.
     */
    public static void reset(DelightsMLEFloatingLauncher delightsMLEFloatingLauncher) {
        if (delightsMLEFloatingLauncher.mContainerView != null) {
            delightsMLEFloatingLauncher.mContainerView.removeAllViews();
        }
        delightsMLEFloatingLauncher.mContainerView = null;
        for (AnimationDrawableApi animationDrawableApi : delightsMLEFloatingLauncher.mAnimatedDrawables) {
            animationDrawableApi.release();
        }
        delightsMLEFloatingLauncher.mAnimatedDrawables.clear();
        if (delightsMLEFloatingLauncher.mRecyclerView != null) {
            // Must run before mScrollListener is nulled, or the old listener would stay attached
            // to the list.
            delightsMLEFloatingLauncher.mRecyclerView.removeOnScrollListener(delightsMLEFloatingLauncher.mScrollListener);
        }
        delightsMLEFloatingLauncher.mScrollListener = null;
        delightsMLEFloatingLauncher.mAnimationItems = null;
        delightsMLEFloatingLauncher.mEventLogger = null;
        if (delightsMLEFloatingLauncher.mPopupWindow != null && delightsMLEFloatingLauncher.mPopupWindow.isShowing() && !isViewDetached(delightsMLEFloatingLauncher.mPopupWindow.getContentView())) {
            try {
                delightsMLEFloatingLauncher.mPopupWindow.dismiss();
            } catch (IllegalArgumentException e) {
                ErrorLog.logError(LOG_TAG, "Failed to dismiss window", e);
            }
        }
        delightsMLEFloatingLauncher.mPopupWindow = null;
    }

    /**
     * Sets the container's bounds to start at the anchor view's bottom edge, measured from the
     * popup's top: e.g. an anchor top of 200, a height of 150 and a popup y of 100 give 250.
     */
    public static void updatePosition(DelightsMLEFloatingLauncher delightsMLEFloatingLauncher) {
        if (delightsMLEFloatingLauncher.mAnchorView != null && delightsMLEFloatingLauncher.mContainerView != null) {
            delightsMLEFloatingLauncher.mAnchorView.getLocationInWindow(delightsMLEFloatingLauncher.mLocationBuffer);
            int height = (delightsMLEFloatingLauncher.mLocationBuffer[1] + delightsMLEFloatingLauncher.mAnchorView.getHeight()) - delightsMLEFloatingLauncher.mPopupY;
            OverlayContainer overlayContainer = delightsMLEFloatingLauncher.mContainerView;
            overlayContainer.bounds.set(0, height, Integer.MAX_VALUE, Integer.MAX_VALUE);
        }
    }

    /**
     * Shows the popup at mPopupX/mPopupY, either directly or, when the feature flag read here is
     * on, posted to the main looper. A BadTokenException is logged and reported to the session
     * instead of propagating.
     */
    public static void showWindow(DelightsMLEFloatingLauncher delightsMLEFloatingLauncher, View view) {
        if (!isViewDetached(delightsMLEFloatingLauncher.mContainerView) && delightsMLEFloatingLauncher.mPopupWindow != null) {
            try {
                if (delightsMLEFloatingLauncher.mGatekeepers.getBoolean(550, false)) {
                    // The posted runnable reads the position when it runs, so changes made before
                    // then are picked up.
                    new Handler(Looper.getMainLooper()).post(new PopupShowRunnable(delightsMLEFloatingLauncher, view));
                } else {
                    // 51 = Gravity.TOP | Gravity.LEFT
                    delightsMLEFloatingLauncher.mPopupWindow.showAtLocation(view, 51, delightsMLEFloatingLauncher.mPopupX, delightsMLEFloatingLauncher.mPopupY);
                }
            } catch (WindowManager.BadTokenException e) {
                ErrorLog.logError(LOG_TAG, "Failed to attach to window", e);
                if (delightsMLEFloatingLauncher.mEventLogger != null) {
                    delightsMLEFloatingLauncher.mEventLogger.reportError(TextUtil.format("Failed to attach to window", e.toString()));
                }
            }
        }
    }

    /**
     * Builds a keyframes request for one item, passing its extra bitmaps by key, and binds it to
     * the icon view through a new image controller whose listener drives layout and playback. It
     * also creates the popup around the container on first use and shows it if needed.
     */
    public static void showItem(DelightsMLEFloatingLauncher delightsMLEFloatingLauncher, View view, IconView iconView, FloatingItem floatingItem, Map<String, BitmapRef> imageMap) {
        String fbid = floatingItem.fbid;
        Map extras = null;
        // Null entries are skipped; a null map leaves the request without extras.
        if (imageMap != null) {
            Map bitmapsByKey = new HashMap();
            for (String key : imageMap.keySet()) {
                if (imageMap.get(key) != null) {
                    bitmapsByKey.put(key, ((BitmapRef) imageMap.get(key)).getValue());
                }
            }
            extras = bitmapsByKey;
        }
        KeyframesRequestBuilder keyframesRequestBuilder = (KeyframesRequestBuilder) ServiceLocator.getInstance(41392, delightsMLEFloatingLauncher.mInjector);
        keyframesRequestBuilder.source = "mle_reactions";
        keyframesRequestBuilder.id = floatingItem.fbid;
        keyframesRequestBuilder.key = floatingItem.url;
        keyframesRequestBuilder.extras = extras;
        keyframesRequestBuilder.cacheable = true;
        KeyframesRequest keyframesRequest = keyframesRequestBuilder.build();
        if (delightsMLEFloatingLauncher.mEventLogger != null) {
            String keyframesSessionId = keyframesRequest.sessionId.toString();
            // The start time for the construction timing is stamped only for items that show()
            // registered in the session.
            if (delightsMLEFloatingLauncher.mEventLogger.sessions.containsKey(fbid)) {
                delightsMLEFloatingLauncher.mEventLogger.startTimes.put(fbid, Long.valueOf(AppClock.INSTANCE.now()));
                ((Map) delightsMLEFloatingLauncher.mEventLogger.sessions.get(fbid)).put("keyframes_session_id", keyframesSessionId);
            }
        }
        ImageControllerBuilder imageControllerBuilder = delightsMLEFloatingLauncher.mControllerBuilder;
        imageControllerBuilder.setOldController(((ControllerImageView) iconView).getController());
        imageControllerBuilder.setCallerContext(CallerContext.forClass(DelightsMLEFloatingLauncher.class));
        imageControllerBuilder.setRequestData(new KeyframesRequestData(keyframesRequest, true));
        // The listener gets the same bitmap map so that it can release those bitmaps when the load
        // fails or the animation ends.
        imageControllerBuilder.setControllerListener(new DelightsImageListener(delightsMLEFloatingLauncher, fbid, imageMap, view));
        imageControllerBuilder.setExtras(keyframesRequest.getExtras());
        ((ControllerImageView) iconView).setController(imageControllerBuilder.build());
        if (delightsMLEFloatingLauncher.mPopupWindow == null) {
            // Created at full screen size; DelightsImageListener later resizes it to the image's
            // aspect ratio.
            delightsMLEFloatingLauncher.mPopupWindow = new PopupWindow(delightsMLEFloatingLauncher.mContainerView, ((ScreenSize) delightsMLEFloatingLauncher.mScreenSizeProvider).getWidth(), ((ScreenSize) delightsMLEFloatingLauncher.mScreenSizeProvider).getHeight());
            // Not touchable or focusable and with a transparent background, so touches reach the
            // screen below; input method mode 2 is PopupWindow.INPUT_METHOD_NOT_NEEDED.
            delightsMLEFloatingLauncher.mPopupWindow.setTouchable(false);
            delightsMLEFloatingLauncher.mPopupWindow.setFocusable(false);
            delightsMLEFloatingLauncher.mPopupWindow.setClippingEnabled(false);
            delightsMLEFloatingLauncher.mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
            delightsMLEFloatingLauncher.mPopupWindow.setInputMethodMode(2);
        }
        if (!delightsMLEFloatingLauncher.mPopupWindow.isShowing() && !isViewDetached(delightsMLEFloatingLauncher.mContainerView)) {
            showWindow(delightsMLEFloatingLauncher, view);
        }
    }

    /**
     * Releases each bitmap in the map without clearing the map; a null map is ignored.
     */
    public static void releaseImages(Map<String, BitmapRef> map) {
        if (map != null) {
            for (BitmapRef release : map.values()) {
                BitmapRef.release(release);
            }
        }
    }

    /**
     * Treats a view as unusable when it is null, has no Activity in its context chain, or its
     * activity is finishing.
     */
    private static boolean isViewDetached(View view) {
        if (view == null) {
            return true;
        }
        Object findContext = ContextUtils.findContext(view.getContext(), Activity.class);
        if (findContext == null || ((Activity) findContext).isFinishing()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only a non-empty list in which every item is non-null and has a non-null URL.
     */
    private static boolean areItemsValid(ImmutableList<FloatingItem> items) {
        if (items == null || items.isEmpty()) {
            return false;
        }
        Iterator it = items.iterator();
        while (it.hasNext()) {
            FloatingItem floatingItem = (FloatingItem) it.next();
            if (floatingItem == null || floatingItem.url == null || Uri.parse(floatingItem.url) == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Starts a run. A null or detached view, invalid items, a screen wider than it is tall, or an
     * SDK below 5 skips the run and fires the callback right away.
     */
    public final void show(View view, ImmutableList<FloatingItem> items, AnimationEndCallback animationEndCallback, FloatingSession floatingSession) {
        if (view == null || Build.VERSION.SDK_INT < 5 || ((ScreenSize) this.mScreenSizeProvider).getWidth() > ((ScreenSize) this.mScreenSizeProvider).getHeight() || !areItemsValid(items) || isViewDetached(view)) {
            if (animationEndCallback != null) {
                animationEndCallback.onAnimationEnd();
            }
            return;
        }
        Activity activity = (Activity) ContextUtils.findContext(view.getContext(), Activity.class);
        if (activity != null) {
            // The anchor that updatePosition measures is looked up by a fixed id in the host
            // activity.
            this.mAnchorView = activity.findViewById(2131365173);
        }
        // Reset runs before the new state is stored, because it nulls the session and items and
        // would otherwise erase them.
        reset(this);
        this.mEventLogger = floatingSession;
        this.mAnimationEndCallback = animationEndCallback;
        this.mAnimationItems = items;
        this.mHasInvalidItems = !areItemsValid(this.mAnimationItems);
        this.mContainerView = new OverlayContainer(view.getContext());
        // The container starts invisible (4 is View.INVISIBLE) until DelightsImageListener shows
        // it once all items have loaded.
        this.mContainerView.setVisibility(4);
        int[] windowLocation = new int[2];
        view.getLocationInWindow(windowLocation);
        // Items are loaded only when the view's y position in the window is non-zero.
        if (windowLocation[1] != 0) {
            Iterator it = items.iterator();
            while (it.hasNext()) {
                FloatingItem floatingItem = (FloatingItem) it.next();
                if (this.mContainerView != null) {
                    if (this.mEventLogger != null) {
                        String fbid = floatingItem.fbid;
                        // Each item's session map is cleared or created fresh and then seeded with
                        // its id; its asset start time is stamped before any fetch.
                        if (this.mEventLogger.sessions.containsKey(fbid)) {
                            ((Map) this.mEventLogger.sessions.get(fbid)).clear();
                        } else {
                            this.mEventLogger.sessions.put(fbid, new HashMap());
                        }
                        ((Map) this.mEventLogger.sessions.get(fbid)).put("animation_fbid", fbid);
                        this.mEventLogger.assetStartTimes.put(fbid, Long.valueOf(AppClock.INSTANCE.now()));
                        IconView iconView = new IconView(view.getContext());
                        this.mContainerView.addView(iconView);
                        // Without extra URLs, the item goes straight to showItem with a recorded
                        // asset count of zero.
                        if (floatingItem.urls == null || floatingItem.urls.isEmpty()) {
                            this.mEventLogger.recordAssetCount(floatingItem.fbid, 0);
                            showItem(this, view, iconView, floatingItem, null);
                        } else {
                            Map<String, String> map = floatingItem.urls;
                            List<String> arrayList = new ArrayList();
                            for (String add : map.values()) {
                                arrayList.add(add);
                            }
                            int size = arrayList.size();
                            APAProviderShapeInjector loaderProvider = this.mLoaderProvider;
                            ImageLoadBatch imageLoadBatch = new ImageLoadBatch(this, map, floatingItem, size, view, iconView);
                            DelightsImagesLoader imagesLoader = new DelightsImagesLoader(loaderProvider, arrayList, imageLoadBatch);
                            ImageFetcher imageFetcher = ImageFetcherProvider.getInstance().getImageFetcher();
                            // Each URL's result goes to an ImageFetchCallback on the loader's
                            // executor; whichever callback comes last, success or failure,
                            // completes the batch.
                            imagesLoader.mLoadedImages.clear();
                            for (String url : imagesLoader.mUrls) {
                                imageFetcher.fetchImage(ImageRequests.fromUrl(url), CallerContext.forClass(imagesLoader.getClass()))
                                        .subscribe(new ImageFetchCallback(imagesLoader, url), imagesLoader.mExecutor);
                            }
                        }
                    }
                }
            }
        }
    }
}
