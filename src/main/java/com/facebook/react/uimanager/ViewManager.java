/*
 * Holds the shared logic for the built-in view managers. Each operation tests which concrete
 * manager `this` is through a chain of instanceof checks, runs that manager's branch, and
 * otherwise falls back to a default: null, 0, no action or an exception. A0E creates the view and
 * A0T attaches its event listeners. A0Q applies changed props through the delegate from A0F or
 * through a setter cached per class, then calls A0V. A0I and A0J turn state into extra data, which
 * A0R applies to the view. A0H and A0G supply the shadow node, and A0D measures; A0N, A0M, A0L and
 * A0K export constants, direct events, bubbling events and command ids, which A0P and A0S carry
 * out.
 */
package com.facebook.react.uimanager;

import app.selfupdate.AbrState;
import app.selfupdate.ArtSurfaceView;
import app.selfupdate.BaseSwitch;
import app.selfupdate.BottomSheetView;
import app.selfupdate.CallerContextFactory;
import app.selfupdate.CheckBoxView;
import app.selfupdate.ContainerView;
import app.selfupdate.DrawerEventListener;
import app.selfupdate.DrawerView;
import app.selfupdate.EditTextView;
import app.selfupdate.FeatureFlags;
import app.selfupdate.HashMapBuilder;
import app.selfupdate.HorizontalScrollContainerView;
import app.selfupdate.HorizontalScrollingView;
import app.selfupdate.ImageConfigHolder;
import app.selfupdate.ImageControllerBuilderSupplier;
import app.selfupdate.ImageControllerConfig;
import app.selfupdate.ImageEvents;
import app.selfupdate.InlineImageHelper;
import app.selfupdate.MapUtil;
import app.selfupdate.MeasureOutput;
import app.selfupdate.ModalHostView;
import app.selfupdate.ModalRequestCloseListener;
import app.selfupdate.ModalShowListener;
import app.selfupdate.ModalSizeUtil;
import app.selfupdate.NullCheck;
import app.selfupdate.PagerView;
import app.selfupdate.PerfLoggerFlagView;
import app.selfupdate.PickerEventEmitter;
import app.selfupdate.PickerView;
import app.selfupdate.ProgressBarContainer;
import app.selfupdate.PropSetterCache;
import app.selfupdate.PropertyDelegate;
import app.selfupdate.ReactInstanceHolder;
import app.selfupdate.RefreshLayout;
import app.selfupdate.RefreshListener;
import app.selfupdate.RemoteImageView;
import app.selfupdate.ScreenMetrics;
import app.selfupdate.ScrollCommandHelper;
import app.selfupdate.ScrollEventNames;
import app.selfupdate.SliderView;
import app.selfupdate.StatusBarUtil;
import app.selfupdate.StringUtils2;
import app.selfupdate.StylesDiffMap;
import app.selfupdate.SwitchView;
import app.selfupdate.TextAttributeUtil;
import app.selfupdate.TextInputEditorActionListener;
import app.selfupdate.TextInputFocusListener;
import app.selfupdate.TextInputWatcher;
import app.selfupdate.TextLabelView;
import app.selfupdate.TextLayoutUtil;
import app.selfupdate.TextUpdate;
import app.selfupdate.ThemedContext;
import app.selfupdate.VerticalScrollView;
import app.selfupdate.ViewContextUtil;
import app.selfupdate.ViewEventDispatcher;
import app.selfupdate.ViewSupport;
import app.selfupdate.WindowInfo;
import app.selfupdate.WindowInfoImpl;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.text.Spannable;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.facebook.fbreact.views.fbbottomsheet.FBReactBottomSheetManager;
import com.facebook.fbreact.views.fbbottomsheet.FBReactBottomSheetShadowNode;
import com.facebook.fbreact.views.fbperflogger.FbReactPerfLoggerFlagManager;
import com.facebook.react.bridge.BaseJavaModule;
import com.facebook.react.bridge.ReactSoftException;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.fabric.StateWrapperImpl;
import com.facebook.react.views.art.ARTSurfaceViewManager;
import com.facebook.react.views.art.ARTSurfaceViewShadowNode;
import com.facebook.react.views.checkbox.ReactCheckBoxManager;
import com.facebook.react.views.drawer.ReactDrawerLayoutManager;
import com.facebook.react.views.image.ReactImageManager;
import com.facebook.react.views.modal.ModalHostShadowNode;
import com.facebook.react.views.modal.ReactModalHostManager;
import com.facebook.react.views.picker.ReactDialogPickerManager;
import com.facebook.react.views.picker.ReactDropdownPickerManager;
import com.facebook.react.views.picker.ReactPickerManager;
import com.facebook.react.views.progressbar.ProgressBarShadowNode;
import com.facebook.react.views.progressbar.ReactProgressBarViewManager;
import com.facebook.react.views.scroll.ReactHorizontalScrollContainerViewManager;
import com.facebook.react.views.scroll.ReactHorizontalScrollViewManager;
import com.facebook.react.views.scroll.ReactScrollViewManager;
import com.facebook.react.views.slider.ReactSliderManager;
import com.facebook.react.views.slider.ReactSliderManager$ReactSliderShadowNode;
import com.facebook.react.views.swiperefresh.SwipeRefreshLayoutManager;
import com.facebook.react.views.switchview.ReactSwitchManager;
import com.facebook.react.views.switchview.ReactSwitchManager$ReactSwitchShadowNode;
import com.facebook.react.views.text.ReactTextShadowNode;
import com.facebook.react.views.text.ReactTextViewManager;
import com.facebook.react.views.text.ReactVirtualTextShadowNode;
import com.facebook.react.views.text.ReactVirtualTextViewManager;
import com.facebook.react.views.textinput.ReactTextInputManager;
import com.facebook.react.views.textinput.ReactTextInputShadowNode;
import com.facebook.react.views.view.ReactViewManager;
import com.facebook.react.views.viewpager.ReactViewPagerManager;
import com.facebook.systrace.Systrace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Abstract class for a ViewManager. */
public abstract class ViewManager extends BaseJavaModule {

  /**
   * Each concrete manager supplies its own name; none of the dispatch in this class branches on
   * it, since every method below tests the manager's type instead.
   */
  @Override
  public abstract String getName();

  /** Applies extra data (such as a text update or a shadow node) to the given view. */
  public void A0R(View root, Object extraData) {
    // Text views and text inputs take a TextUpdate, ART surfaces take their shadow node, and
    // ViewGroupManager subclasses take whatever their own handler accepts. The perf logger flag,
    // virtual text, progress bar and the remaining SimpleViewManager subclasses ignore the data
    // entirely.
    if (!(this instanceof FbReactPerfLoggerFlagManager)) {
      if (!(this instanceof ReactTextInputManager)) {
        if (!(this instanceof ReactVirtualTextViewManager)) {
          // For a plain text view extraData must be a TextUpdate, such as the one A0I builds from
          // state; any other object fails the cast.
          if (this instanceof ReactTextViewManager) {
            TextLabelView reactTextView = (TextLabelView) root;
            TextUpdate update = (TextUpdate) extraData;
            // Images embedded in the spannable are bound to this view before the update is
            // installed, and only when the update reports that it contains any.
            if (update.containsImages) {
              InlineImageHelper.attach(update.spannable, reactTextView);
            }
            reactTextView.setTextUpdate(update);
            return;
          }
          if (!(this instanceof ReactProgressBarViewManager)) {
            if (!(this instanceof ARTSurfaceViewManager)) {
              if (!(this instanceof SimpleViewManager)) {
                // Reaching this point means the manager is not a SimpleViewManager, and it is
                // treated as a ViewGroupManager from here on.
                ViewGroupManager viewGroupManager = (ViewGroupManager) this;
                // The bottom sheet takes the result of computeDimensions, as returned by A0I or
                // A0J, and applies it itself instead of going through the generic view group
                // handler below.
                if (viewGroupManager instanceof FBReactBottomSheetManager) {
                  FBReactBottomSheetManager.applyDimensions((BottomSheetView) root, extraData);
                  return;
                }
                viewGroupManager.A0c((ViewGroup) root, extraData);
              }
            } else {
              // The shadow node is registered as the surface texture listener on every call,
              // before the check below, so it stays attached even when no Surface can be made yet.
              ArtSurfaceView surfaceView = (ArtSurfaceView) root;
              ARTSurfaceViewShadowNode shadowNode = (ARTSurfaceViewShadowNode) extraData;
              SurfaceTexture surfaceTexture = surfaceView.getSurfaceTexture();
              surfaceView.setSurfaceTextureListener(shadowNode);
              // A Surface is created only when the texture already exists and the node has none,
              // so a repeated call keeps the node's existing Surface. If the texture is not ready,
              // only the listener registration above takes effect.
              if (surfaceTexture != null && shadowNode.A00 == null) {
                shadowNode.A00 = new Surface(surfaceTexture);
                ARTSurfaceViewShadowNode.A01(shadowNode, true);
                return;
              }
            }
          }
        }
      } else {
        EditTextView reactEditText = (EditTextView) root;
        // Only TextUpdate data is applied to a text input; data of any other type is silently
        // ignored.
        if (extraData instanceof TextUpdate) {
          TextUpdate update = (TextUpdate) extraData;
          int paddingLeft = (int) update.paddingLeft;
          int paddingTop = (int) update.paddingTop;
          int paddingRight = (int) update.paddingRight;
          int paddingBottom = (int) update.paddingBottom;
          // -1 means the padding on that side is left unchanged
          if (paddingLeft != -1 || paddingTop != -1 || paddingRight != -1 || paddingBottom != -1) {
            // Example: an update with padding (-1, 8, -1, -1) on a view whose current left padding
            // is 12 calls setPadding(12, 8, currentRight, currentBottom), so only the top changes.
            // When all four are -1 setPadding is not called at all.
            reactEditText.setPadding(
                paddingLeft == -1 ? reactEditText.getPaddingLeft() : paddingLeft,
                paddingTop == -1 ? reactEditText.getPaddingTop() : paddingTop,
                paddingRight == -1 ? reactEditText.getPaddingRight() : paddingRight,
                paddingBottom == -1 ? reactEditText.getPaddingBottom() : paddingBottom);
          }
          if (update.containsImages) {
            InlineImageHelper.attach(update.spannable, reactEditText);
          }
          // The text is applied before the selection, so the selection set below indexes into the
          // new content rather than the old.
          EditTextView.applyTextUpdate(reactEditText, update);
          int eventCounter = update.jsEventCounter;
          int selectionStart = update.selectionStart;
          int selectionEnd = update.selectionEnd;
          // The selection is applied only when the update's JS event counter has reached the
          // view's native event count and both ends are set. Example: counter 4 against native
          // count 5 skips it; counter 5 with range (2, 7) selects from offset 2 to 7.
          if (eventCounter >= reactEditText.nativeEventCount
              && selectionStart != -1
              && selectionEnd != -1) {
            reactEditText.setSelection(selectionStart, selectionEnd);
            return;
          }
        }
      }
    }
  }

  /** Creates a new view instance of this specific view type */
  public View A0E(ThemedContext reactContext) {
    // Each manager type builds its own widget. The checks run top to bottom, and the perf logger
    // flag is handled last, after the whole chain.
    if (!(this instanceof FbReactPerfLoggerFlagManager)) {
      if (!(this instanceof ReactTextInputManager)) {
        if (this instanceof ReactVirtualTextViewManager) {
          // Virtual text has no native view of its own, so asking its manager for one is an error
          // rather than a null return.
          throw new IllegalStateException("Attempt to create a native view for RCTVirtualText");
        }
        if (!(this instanceof ReactTextViewManager)) {
          if (!(this instanceof ReactProgressBarViewManager)) {
            if (!(this instanceof ARTSurfaceViewManager)) {
              if (!(this instanceof ReactSwitchManager)) {
                if (!(this instanceof ReactSliderManager)) {
                  if (!(this instanceof ReactDropdownPickerManager)) {
                    if (!(this instanceof ReactDialogPickerManager)) {
                      if (!(this instanceof ReactImageManager)) {
                        if (!(this instanceof ReactCheckBoxManager)) {
                          if (!(this instanceof ReactViewPagerManager)) {
                            if (!(this instanceof SwipeRefreshLayoutManager)) {
                              if (!(this instanceof ReactScrollViewManager)) {
                                if (!(this instanceof ReactHorizontalScrollViewManager)) {
                                  if (!(this instanceof ReactViewManager)) {
                                    if (!(this instanceof ReactHorizontalScrollContainerViewManager)) {
                                      if (!(this instanceof ReactModalHostManager)) {
                                        if (!(this instanceof ReactDrawerLayoutManager)) {
                                          // A manager that matches none of the checks above and is
                                          // not a RootViewManager gets a BottomSheetView.
                                          if (!(this instanceof RootViewManager)) {
                                            return new BottomSheetView(reactContext);
                                          }
                                          // The root manager's view is a bare FrameLayout with no
                                          // extra setup.
                                          return new FrameLayout(reactContext);
                                        }
                                        return new DrawerView(reactContext);
                                      }
                                      return new ModalHostView(reactContext);
                                    }
                                    return new HorizontalScrollContainerView(reactContext);
                                  }
                                  return new ContainerView(reactContext);
                                }
                                return new HorizontalScrollingView(
                                    reactContext, ((ReactHorizontalScrollViewManager) this).A00);
                              }
                              return new VerticalScrollView(
                                  reactContext, ((ReactScrollViewManager) this).A00);
                            }
                            return new RefreshLayout(reactContext);
                          }
                          return new PagerView(reactContext);
                        }
                        return new CheckBoxView(reactContext);
                      }
                      ReactImageManager reactImageManager = (ReactImageManager) this;
                      CallerContextFactory callerContextFactory = reactImageManager.A02;
                      // When the manager has a caller context factory, it produces a context for
                      // this themed context; otherwise the value stored on the manager is used as
                      // is.
                      Object callerContext =
                          callerContextFactory != null
                              ? callerContextFactory.getOrCreateCallerContext(reactContext)
                              : reactImageManager.A03;
                      Object defaultCallerContext = RemoteImageView.defaultCallerContext;
                      // Lazily build the image controller supplier from the shared config
                      if (reactImageManager.A00 == null) {
                        ImageControllerConfig config = ImageConfigHolder.config;
                        ImageControllerBuilderSupplier supplier =
                            new ImageControllerBuilderSupplier(
                                config.context,
                                config.pipelineProvider,
                                config.controllerFactory,
                                config.listeners);
                        // The extra configuration is not a constructor argument, so it is copied
                        // onto the supplier separately after construction.
                        supplier.extraConfig = config.extraConfig;
                        // The supplier is stored on the manager, so the null check above skips
                        // this block for every later image view from the same manager.
                        reactImageManager.A00 = supplier;
                      }
                      return new RemoteImageView(
                          reactContext, reactImageManager.A00, reactImageManager.A01, callerContext);
                    }
                    // Dialog mode
                    return new PickerView(reactContext, 0);
                  }
                  // Dropdown mode
                  return new PickerView(reactContext, 1);
                }
                // The slider is created with the platform seekBarStyle attribute. A0D builds an
                // identical throwaway slider when it measures, so the two get the same styling.
                SliderView reactSlider =
                    new SliderView(reactContext, null, android.R.attr.seekBarStyle);
                ViewSupport.setAccessibilityDelegate(reactSlider, ReactSliderManager.A01);
                return reactSlider;
              }
              BaseSwitch reactSwitch = new SwitchView(reactContext);
              // Text display on the switch is turned off, and layout is requested only when the
              // flag actually changed. A0D applies the same adjustment before measuring a switch.
              if (reactSwitch.showText) {
                reactSwitch.showText = false;
                reactSwitch.requestLayout();
              }
              return reactSwitch;
            }
            return new ArtSurfaceView(reactContext);
          }
          return new ProgressBarContainer(reactContext);
        }
        // Text views get a TextLabelView; their content arrives later as a TextUpdate through A0R.
        return new TextLabelView(reactContext);
      }
      EditTextView reactEditText = new EditTextView(reactContext);
      // Clear the multi-line input type flag
      reactEditText.setInputType(reactEditText.getInputType() & ~0x20000);
      // The return key type is stored on the view first and then pushed into the IME options by
      // updateImeOptions.
      reactEditText.returnKeyType = "done";
      EditTextView.updateImeOptions(reactEditText);
      return reactEditText;
    }
    FbReactPerfLoggerFlagManager perfLoggerFlagManager = (FbReactPerfLoggerFlagManager) this;
    // Creating the perf logger flag view is wrapped in a trace section; the finally block closes
    // the section even if the constructor throws.
    Systrace.A01(8192L, "FbReactPerfLoggerFlag.OnCreate");
    try {
      return new PerfLoggerFlagView(reactContext, perfLoggerFlagManager.listener);
    } finally {
      Systrace.A00(8192L);
    }
  }

  /** Get the delegate, if applicable */
  public PropertyDelegate A0F() {
    // Returns the property delegate for the managers listed here and null for all others. A0Q
    // treats null as the signal to fall back to the generated setter.
    if (!(this instanceof ReactProgressBarViewManager)) {
      if (!(this instanceof ReactSwitchManager)) {
        if (!(this instanceof ReactSliderManager)) {
          if (!(this instanceof ReactDropdownPickerManager)) {
            if (!(this instanceof ReactDialogPickerManager)) {
              if (!(this instanceof ReactViewPagerManager)) {
                if (!(this instanceof SwipeRefreshLayoutManager)) {
                  if (!(this instanceof ReactModalHostManager)) {
                    if (!(this instanceof ReactDrawerLayoutManager)) {
                      if (!(this instanceof FBReactBottomSheetManager)) {
                        return null;
                      }
                      return ((FBReactBottomSheetManager) this).viewDelegate;
                    }
                    return ((ReactDrawerLayoutManager) this).A00;
                  }
                  return ((ReactModalHostManager) this).A00;
                }
                return ((SwipeRefreshLayoutManager) this).A00;
              }
              return ((ReactViewPagerManager) this).A00;
            }
            return ((ReactDialogPickerManager) this).A00;
          }
          return ((ReactDropdownPickerManager) this).A00;
        }
        return ((ReactSliderManager) this).A00;
      }
      return ((ReactSwitchManager) this).A00;
    }
    return ((ReactProgressBarViewManager) this).A00;
  }

  /** Get the ReactShadowNode type the ViewManager is using. */
  public Class A0H() {
    // Maps each manager to its shadow node class. The specific managers are tested before the
    // SimpleViewManager and ViewGroupManager branches. Any manager not singled out in those
    // branches gets LayoutShadowNode.
    if (!(this instanceof FbReactPerfLoggerFlagManager)) {
      if (!(this instanceof ReactTextInputManager)) {
        if (!(this instanceof ReactVirtualTextViewManager)) {
          if (!(this instanceof ReactTextViewManager)) {
            if (!(this instanceof ReactProgressBarViewManager)) {
              if (!(this instanceof ARTSurfaceViewManager)) {
                if (!(this instanceof SimpleViewManager)) {
                  // Among view group managers only the modal and the bottom sheet have a dedicated
                  // node class; the rest fall through to LayoutShadowNode.
                  ViewGroupManager viewGroupManager = (ViewGroupManager) this;
                  if (viewGroupManager instanceof ReactModalHostManager) {
                    return ModalHostShadowNode.class;
                  }
                  if (viewGroupManager instanceof FBReactBottomSheetManager) {
                    return FBReactBottomSheetShadowNode.class;
                  }
                } else {
                  // Among simple view managers only the switch and the slider have a dedicated
                  // node class; the rest fall through to LayoutShadowNode.
                  SimpleViewManager simpleViewManager = (SimpleViewManager) this;
                  if (simpleViewManager instanceof ReactSwitchManager) {
                    return ReactSwitchManager$ReactSwitchShadowNode.class;
                  }
                  if (simpleViewManager instanceof ReactSliderManager) {
                    return ReactSliderManager$ReactSliderShadowNode.class;
                  }
                }
                return LayoutShadowNode.class;
              }
              return ARTSurfaceViewShadowNode.class;
            }
            return ProgressBarShadowNode.class;
          }
          return ReactTextShadowNode.class;
        }
        return ReactVirtualTextShadowNode.class;
      }
      return ReactTextInputShadowNode.class;
    }
    return ReactShadowNodeImpl.class;
  }

  /** Instantiate a shadow node that the manager is using to render to a temporary shadow tree. */
  public ReactShadowNode A0G() {
    // Creates a new shadow node on each call. The fixed types construct their node directly, while
    // SimpleViewManager and ViewGroupManager subclasses supply their own through A0W and A0Y.
    if (!(this instanceof FbReactPerfLoggerFlagManager)) {
      if (!(this instanceof ReactTextInputManager)) {
        if (!(this instanceof ReactVirtualTextViewManager)) {
          if (!(this instanceof ReactTextViewManager)) {
            if (!(this instanceof ReactProgressBarViewManager)) {
              if (!(this instanceof ARTSurfaceViewManager)) {
                if (!(this instanceof SimpleViewManager)) {
                  if (!(this instanceof ViewGroupManager)) {
                    // A manager that is neither simple nor a view group, and is not one of the
                    // types above, has no way to build a node, so the call fails immediately.
                    throw new RuntimeException(
                        "ViewManager subclasses must implement createShadowNodeInstance()");
                  }
                  return ((ViewGroupManager) this).A0Y();
                }
                return ((SimpleViewManager) this).A0W();
              }
              // The ART node gets the manager's measure function installed before it is returned,
              // so layout measures it through that function.
              ReactShadowNodeImpl shadowNode = new ARTSurfaceViewShadowNode();
              shadowNode.A02.setMeasureFunction(ARTSurfaceViewManager.A00);
              return shadowNode;
            }
            return new ProgressBarShadowNode();
          }
          return new ReactTextShadowNode();
        }
        return new ReactVirtualTextShadowNode();
      }
      return new ReactTextInputShadowNode();
    }
    return new ReactShadowNodeImpl();
  }

  /**
   * Applies the changed props to the view, either through the delegate or through the generated
   * property setter, and then calls {@link #A0V}.
   */
  public final void A0Q(View viewToUpdate, StylesDiffMap props) {
    PropertyDelegate delegate;
    // The delegate path needs both the feature flag and a non-null result from A0F. Because of
    // short-circuit evaluation, A0F is not even called when the flag is off.
    if (FeatureFlags.useViewManagerDelegates && (delegate = A0F()) != null) {
      // Each changed prop is passed to the delegate by name, with its raw value, in the iteration
      // order of the diff map.
      Iterator entryIterator = props.backingMap.getEntryIterator();
      while (entryIterator.hasNext()) {
        Map.Entry entry = (Map.Entry) entryIterator.next();
        delegate.setProperty(viewToUpdate, (String) entry.getKey(), entry.getValue());
      }
    } else {
      ViewManagerPropertyUpdater$ViewManagerSetter viewManagerSetter =
          PropSetterCache.findSetter(getClass());
      Iterator entryIterator = props.backingMap.getEntryIterator();
      while (entryIterator.hasNext()) {
        Map.Entry entry = (Map.Entry) entryIterator.next();
        // Each prop goes to the setter together with this manager and the target view.
        viewManagerSetter.Ce9(this, viewToUpdate, (String) entry.getKey(), entry.getValue());
      }
    }

    // A0V runs exactly once after the loop on both paths, even when the diff map is empty, so an
    // override sees every prop of this batch already applied.
    A0V(viewToUpdate);
  }

  /** Called after all props of a view have been updated. */
  public void A0V(View view) {}

  public void A0U(View view) {}

  /** Return the constants exported by this ViewManager to JS */
  public final Map A0N() {
    HashMap constants;
    String constantsName;
    // Only text input, swipe refresh and drawer managers export constants. Each returns a
    // single-entry map that nests its constants under one group name, for example
    // {"DrawerPosition": {"Left": 8388611, "Right": 8388613}}. Every other manager returns null.
    if (!(this instanceof ReactTextInputManager)) {
      if (!(this instanceof SwipeRefreshLayoutManager)) {
        if (!(this instanceof ReactDrawerLayoutManager)) {
          return null;
        }
        constants = new HashMap<>();
        // Gravity.START and Gravity.END
        constants.put("Left", 8388611);
        constants.put("Right", 8388613);
        constantsName = "DrawerPosition";
      } else {
        constants = new HashMap<>();
        constants.put("DEFAULT", 1);
        constants.put("LARGE", 0);
        constantsName = "SIZE";
      }
    } else {
      constants = new HashMap<>();
      // InputType capitalization flags
      constants.put("none", 0);
      constants.put("characters", 4096);
      constants.put("words", 8192);
      constants.put("sentences", 16384);
      constantsName = "AutoCapitalizationType";
    }
    // MapUtil.of makes the group name the only top-level key, with the freshly built constants map
    // as its value.
    return MapUtil.of(constantsName, constants);
  }

  /**
   * Returns a map of type to config data for each direct event that the {@link ViewManager}
   * instance wants to listen to.
   */
  public final Map A0M() {
    // Direct events are registered only for BaseViewManager subclasses; others return null. Each
    // entry maps a native event name to a map whose registrationName is the JS prop that receives
    // the event.
    if (!(this instanceof BaseViewManager)) {
      return null;
    }
    BaseViewManager baseViewManager = (BaseViewManager) this;
    if (!(baseViewManager instanceof ReactTextInputManager)) {
      if (!(baseViewManager instanceof ReactTextViewManager)) {
        if (!(baseViewManager instanceof ReactSliderManager)) {
          if (!(baseViewManager instanceof ReactImageManager)) {
            if (!(baseViewManager instanceof ReactViewPagerManager)) {
              HashMapBuilder builder;
              Map registration;
              String eventName;
              // Swipe refresh, the bottom sheet and any BaseViewManager not named in the checks
              // below all end in the shared single-entry builder at the bottom; only the event
              // they register differs.
              if (!(baseViewManager instanceof SwipeRefreshLayoutManager)) {
                if (baseViewManager instanceof ReactScrollViewManager) {
                  // The scroll view's event keys are computed by ScrollEventNames from the scroll
                  // state values rather than spelled out as literals. There are five of them, for
                  // scroll, drag start and end, and momentum start and end.
                  HashMapBuilder reactScrollViewManager = new HashMapBuilder();
                  reactScrollViewManager.put(
                      ScrollEventNames.getEventName(AbrState.SCROLL),
                      MapUtil.of("registrationName", "onScroll"));
                  reactScrollViewManager.put(
                      ScrollEventNames.getEventName(AbrState.BEGIN_DRAG),
                      MapUtil.of("registrationName", "onScrollBeginDrag"));
                  reactScrollViewManager.put(
                      ScrollEventNames.getEventName(AbrState.END_DRAG),
                      MapUtil.of("registrationName", "onScrollEndDrag"));
                  reactScrollViewManager.put(
                      ScrollEventNames.getEventName(AbrState.MOMENTUM_BEGIN),
                      MapUtil.of("registrationName", "onMomentumScrollBegin"));
                  reactScrollViewManager.put(
                      ScrollEventNames.getEventName(AbrState.MOMENTUM_END),
                      MapUtil.of("registrationName", "onMomentumScrollEnd"));

                  return reactScrollViewManager.build();
                }
                if (baseViewManager instanceof ReactModalHostManager) {
                  // The modal registers close requests and show, matching the two listeners A0T
                  // installs on the modal view.
                  HashMapBuilder reactModalHostManager = new HashMapBuilder();
                  reactModalHostManager.put(
                      "topRequestClose", MapUtil.of("registrationName", "onRequestClose"));
                  reactModalHostManager.put("topShow", MapUtil.of("registrationName", "onShow"));

                  return reactModalHostManager.build();
                }
                if (baseViewManager instanceof ReactDrawerLayoutManager) {
                  // The drawer registers four events: slide, open, close and state change.
                  Map drawerSlide = MapUtil.of("registrationName", "onDrawerSlide");
                  Map drawerOpen = MapUtil.of("registrationName", "onDrawerOpen");
                  Map drawerClose = MapUtil.of("registrationName", "onDrawerClose");
                  Map drawerStateChanged = MapUtil.of("registrationName", "onDrawerStateChanged");

                  HashMap reactDrawerLayoutManager = new HashMap<>();
                  reactDrawerLayoutManager.put("topDrawerSlide", drawerSlide);
                  reactDrawerLayoutManager.put("topDrawerOpen", drawerOpen);
                  reactDrawerLayoutManager.put("topDrawerClose", drawerClose);
                  reactDrawerLayoutManager.put("topDrawerStateChanged", drawerStateChanged);

                  return reactDrawerLayoutManager;
                }
                // A BaseViewManager not handled above registers only the accessibility action
                // event. The bottom sheet registers only dismiss instead.
                if (!(baseViewManager instanceof FBReactBottomSheetManager)) {
                  builder = new HashMapBuilder();
                  registration = MapUtil.of("registrationName", "onAccessibilityAction");
                  eventName = "topAccessibilityAction";
                } else {
                  builder = new HashMapBuilder();
                  registration = MapUtil.of("registrationName", "onDismiss");
                  eventName = "topDismiss";
                }
              } else {
                builder = new HashMapBuilder();
                registration = MapUtil.of("registrationName", "onRefresh");
                eventName = "topRefresh";
              }
              builder.put(eventName, registration);
              return builder.build();
            }
            // The pager registers page scroll, scroll state change and page selection under fixed
            // top-prefixed names.
            Map pageScroll = MapUtil.of("registrationName", "onPageScroll");
            Map stateChanged = MapUtil.of("registrationName", "onPageScrollStateChanged");
            Map pageSelected = MapUtil.of("registrationName", "onPageSelected");

            HashMap reactViewPagerManager = new HashMap<>();
            reactViewPagerManager.put("topPageScroll", pageScroll);
            reactViewPagerManager.put("topPageScrollStateChanged", stateChanged);
            reactViewPagerManager.put("topPageSelected", pageSelected);

            return reactViewPagerManager;
          }
          // Image event keys come from ImageEvents by numeric type rather than from literals. Each
          // is paired with its JS prop: load start, load, error and load end.
          String loadStartEvent = ImageEvents.eventNameForType(4);
          Map loadStart = MapUtil.of("registrationName", "onLoadStart");
          String loadEvent = ImageEvents.eventNameForType(2);
          Map load = MapUtil.of("registrationName", "onLoad");
          String errorEvent = ImageEvents.eventNameForType(1);
          Map error = MapUtil.of("registrationName", "onError");
          String loadEndEvent = ImageEvents.eventNameForType(3);
          Map loadEnd = MapUtil.of("registrationName", "onLoadEnd");

          HashMap reactImageManager = new HashMap<>();
          reactImageManager.put(loadStartEvent, loadStart);
          reactImageManager.put(loadEvent, load);
          reactImageManager.put(errorEvent, error);
          reactImageManager.put(loadEndEvent, loadEnd);

          return reactImageManager;
        }
        // The slider registers a single event, sliding complete.
        return MapUtil.of(
            "topSlidingComplete", MapUtil.of("registrationName", "onSlidingComplete"));
      }
      // Text views report two events: text layout and inline view layout.
      Map textLayout = MapUtil.of("registrationName", "onTextLayout");
      Map inlineViewLayout = MapUtil.of("registrationName", "onInlineViewLayout");

      HashMap reactTextViewManager = new HashMap<>();
      reactTextViewManager.put("topTextLayout", textLayout);
      reactTextViewManager.put("topInlineViewLayout", inlineViewLayout);

      return reactTextViewManager;
    }
    // A text input registers only the scroll event as a direct event; its other events are the
    // bubbling ones published by A0L.
    HashMapBuilder reactTextInputManager = new HashMapBuilder();
    reactTextInputManager.put(
        ScrollEventNames.getEventName(AbrState.SCROLL),
        MapUtil.of("registrationName", "onScroll"));

    return reactTextInputManager.build();
  }

  /** Returns a map of type to config data for each bubbling event. */
  public final Map A0L() {
    // Only text inputs have bubbling events; every other manager returns null. Each event lists a
    // bubbled and a captured JS handler under phasedRegistrationNames; for example topFocus maps
    // to onFocus and onFocusCapture.
    if (!(this instanceof ReactTextInputManager)) {
      return null;
    }
    HashMapBuilder reactTextInputManager2 = new HashMapBuilder();
    HashMap submitEditing = new HashMap<>();
    submitEditing.put("bubbled", "onSubmitEditing");
    submitEditing.put("captured", "onSubmitEditingCapture");
    reactTextInputManager2.put(
        "topSubmitEditing", MapUtil.of("phasedRegistrationNames", submitEditing));
    HashMap endEditing = new HashMap<>();
    endEditing.put("bubbled", "onEndEditing");
    endEditing.put("captured", "onEndEditingCapture");
    reactTextInputManager2.put("topEndEditing", MapUtil.of("phasedRegistrationNames", endEditing));
    HashMap textInput = new HashMap<>();
    textInput.put("bubbled", "onTextInput");
    textInput.put("captured", "onTextInputCapture");
    reactTextInputManager2.put("topTextInput", MapUtil.of("phasedRegistrationNames", textInput));
    HashMap focus = new HashMap<>();
    focus.put("bubbled", "onFocus");
    focus.put("captured", "onFocusCapture");
    reactTextInputManager2.put("topFocus", MapUtil.of("phasedRegistrationNames", focus));
    HashMap blur = new HashMap<>();
    blur.put("bubbled", "onBlur");
    blur.put("captured", "onBlurCapture");
    reactTextInputManager2.put("topBlur", MapUtil.of("phasedRegistrationNames", blur));
    HashMap keyPress = new HashMap<>();
    keyPress.put("bubbled", "onKeyPress");
    keyPress.put("captured", "onKeyPressCapture");
    reactTextInputManager2.put("topKeyPress", MapUtil.of("phasedRegistrationNames", keyPress));

    return reactTextInputManager2.build();
  }

  /** Attaches the listeners that emit this view's events to JS. */
  public final void A0T(ThemedContext reactContext, View view) {
    // Wires each view to the code that emits its events to JS; managers without a branch here
    // attach nothing. The drawer, modal and picker branches take the dispatcher from the
    // UIManagerModule registered on the themed context.
    if (!(this instanceof ReactTextInputManager)) {
      if (!(this instanceof ReactSwitchManager)) {
        if (!(this instanceof ReactSliderManager)) {
          if (!(this instanceof ReactPickerManager)) {
            if (!(this instanceof ReactCheckBoxManager)) {
              if (!(this instanceof SwipeRefreshLayoutManager)) {
                if (!(this instanceof ReactModalHostManager)) {
                  if (!(this instanceof ReactDrawerLayoutManager)) {
                    if (!(this instanceof FBReactBottomSheetManager)) {
                      return;
                    }
                    BottomSheetView bottomSheetView = (BottomSheetView) view;
                    // The bottom sheet keeps an event dispatcher looked up by the view's id at the
                    // moment this runs.
                    bottomSheetView.eventDispatcher =
                        ViewContextUtil.getEventDispatcher(reactContext, bottomSheetView.getId());
                    return;
                  }
                  DrawerLayout drawerLayout = (DrawerView) view;
                  DrawerEventListener drawerListener =
                      new DrawerEventListener(
                          drawerLayout,
                          ((UIManagerModule) reactContext.getNativeModule(UIManagerModule.class)).A04);
                  // The drawer's listener list is created on first use, so adding to it keeps any
                  // listeners already present.
                  if (drawerLayout.A0A == null) {
                    drawerLayout.A0A = new ArrayList<>();
                  }
                  drawerLayout.A0A.add(drawerListener);
                  return;
                }
                ModalHostView modalHostView = (ModalHostView) view;
                ViewEventDispatcher dispatcher =
                    ((UIManagerModule) reactContext.getNativeModule(UIManagerModule.class)).A04;
                // The modal gets two separate listeners that share one dispatcher: one for close
                // requests and one for show.
                modalHostView.requestCloseListener =
                    new ModalRequestCloseListener(dispatcher, modalHostView);
                modalHostView.showListener = new ModalShowListener(dispatcher, modalHostView);
                return;
              }
              // The refresh listener is assigned on the SwipeRefreshLayout base type, reached
              // through a cast, and holds both the context and the view.
              RefreshLayout refreshLayout = (RefreshLayout) view;
              ((SwipeRefreshLayout) refreshLayout).A0E =
                  new RefreshListener(reactContext, refreshLayout);
              return;
            }
            ((CheckBoxView) view).setOnCheckedChangeListener(ReactCheckBoxManager.A00);
            return;
          }
          PickerView pickerView = (PickerView) view;
          // Picker events go through a PickerEventEmitter that holds the view and the
          // UIManagerModule dispatcher.
          pickerView.eventEmitter =
              new PickerEventEmitter(
                  pickerView,
                  ((UIManagerModule) reactContext.getNativeModule(UIManagerModule.class)).A04);
          return;
        }
        ((SliderView) view).setOnSeekBarChangeListener(ReactSliderManager.A02);
        return;
      }
      ((SwitchView) view).setOnCheckedChangeListener(ReactSwitchManager.A01);
      return;
    }
    // A text input gets three listeners, for text changes, focus changes and editor actions, each
    // built around the same context and view.
    EditTextView reactEditText = (EditTextView) view;
    reactEditText.addTextChangedListener(new TextInputWatcher(reactContext, reactEditText));
    reactEditText.setOnFocusChangeListener(new TextInputFocusListener(reactContext, reactEditText));
    reactEditText.setOnEditorActionListener(
        new TextInputEditorActionListener(reactEditText, reactContext));
  }

  /** Receives a command from JS, identified by its numeric id. */
  public final void A0P(View root, int commandId, ReadableArray args) {
    // Numeric commands use the ids published by A0K. A view pager rejects unknown ids with
    // IllegalArgumentException, while the other managers ignore ids they do not handle.
    if (!(this instanceof ReactTextInputManager)) {
      if (this instanceof ReactViewPagerManager) {
        ReactViewPagerManager reactViewPagerManager = (ReactViewPagerManager) this;
        PagerView reactViewPager = (PagerView) root;
        // Both the view and the arguments are asserted non-null before any pager command runs, so
        // null args fail here rather than inside getInt.
        NullCheck.assertNotNull(reactViewPager);
        NullCheck.assertNotNull(args);
        switch (commandId) {
          case 1: // "setPage"
            {
              int page = args.getInt(0);
              // settingItemFromJs is true only while setCurrentItem runs, so code the pager runs
              // during that call sees the flag set, and the flag is reset straight afterwards.
              reactViewPager.settingItemFromJs = true;
              ((ViewPager) reactViewPager).setCurrentItem(page, true);
              reactViewPager.settingItemFromJs = false;
              return;
            }
          case 2: // "setPageWithoutAnimation"
            {
              // Same as setPage but without animation; for example args [3] jumps straight to page
              // 3.
              int page = args.getInt(0);
              reactViewPager.settingItemFromJs = true;
              ((ViewPager) reactViewPager).setCurrentItem(page, false);
              reactViewPager.settingItemFromJs = false;
              return;
            }
          default:
            // Example: id 5 produces "Unsupported command 5 received by " followed by the
            // manager's simple class name.
            throw new IllegalArgumentException(
                String.format(
                    "Unsupported command %d received by %s.",
                    commandId, reactViewPagerManager.getClass().getSimpleName()));
        }
      } else if (!(this instanceof ReactViewManager)) {
        if (this instanceof ReactScrollViewManager) {
          // Numeric scroll commands go to ScrollCommandHelper together with the manager and the
          // view.
          ScrollCommandHelper.dispatchCommand(
              (ReactScrollViewManager) this, (VerticalScrollView) root, commandId, args);
          return;
        } else if (this instanceof ReactHorizontalScrollViewManager) {
          ScrollCommandHelper.dispatchCommand(
              (ReactHorizontalScrollViewManager) this,
              (HorizontalScrollingView) root,
              commandId,
              args);
          return;
        } else if (this instanceof ReactDrawerLayoutManager) {
          DrawerView reactDrawerLayout = (DrawerView) root;
          // 1 opens and 2 closes the drawer, matching A0K; args are never read, and any other id
          // does nothing.
          switch (commandId) {
            case 1:
              reactDrawerLayout.openDrawer();
              break;
            case 2:
              reactDrawerLayout.closeDrawer();
              break;
          }
        }
      } else {
        ContainerView reactViewGroup = (ContainerView) root;
        // Ids 1 and 2 run the same helpers that A0S calls for hotspotUpdate and setPressed, so
        // both command paths behave the same.
        if (commandId == 1) {
          ReactViewManager.A00(reactViewGroup, args);
          return;
        } else if (commandId == 2) {
          ReactViewManager.A01(reactViewGroup, args);
          return;
        }
      }
    } else {
      ReactTextInputManager reactTextInputManager = (ReactTextInputManager) this;
      EditTextView reactEditText = (EditTextView) root;
      // Ids 1, 2 and 4 are forwarded to the text input manager's named-command handler as focus,
      // blur and setTextAndSelection, so numeric and named commands end in the same code.
      if (commandId == 1) {
        ReactTextInputManager.A06(reactTextInputManager, reactEditText, "focus", args);
        return;
      } else if (commandId == 2) {
        ReactTextInputManager.A06(reactTextInputManager, reactEditText, "blur", args);
        return;
      } else if (commandId == 3) {
        return;
      } else if (commandId == 4) {
        ReactTextInputManager.A06(
            reactTextInputManager, reactEditText, "setTextAndSelection", args);
        return;
      }
    }
  }

  /** Receives a command from JS, identified by its name. */
  public final void A0S(View root, String commandId, ReadableArray args) {
    // Named commands compare the hash code first and confirm with equals, since different strings
    // can share a hash. Names that do not match are ignored, except on the view pager, which
    // throws, and on text inputs, which forward every name.
    if (!(this instanceof ReactTextInputManager)) {
      if (!(this instanceof ReactViewPagerManager)) {
        if (!(this instanceof ReactViewManager)) {
          if (!(this instanceof SwipeRefreshLayoutManager)) {
            if (!(this instanceof ReactScrollViewManager)) {
              if (!(this instanceof ReactHorizontalScrollViewManager)) {
                if (!(this instanceof ReactDrawerLayoutManager)) {
                  if (!(this instanceof ReactSwitchManager)) {
                    if (!(this instanceof ReactPickerManager)) {
                      if (this instanceof ReactCheckBoxManager) {
                        ReactCheckBoxManager reactCheckBoxManager = (ReactCheckBoxManager) this;
                        CheckBoxView reactCheckBox = (CheckBoxView) root;
                        int hashCode = commandId.hashCode();
                        // Only setNativeValue is handled, and nothing happens when args is null.
                        if (hashCode != -669744680 || !commandId.equals("setNativeValue")) {
                          return;
                        }
                        if (args == null) {
                          return;
                        }
                        reactCheckBoxManager.setOn(reactCheckBox, args.getBoolean(0));
                        return;
                      }
                      return;
                    }
                    PickerView reactPicker = (PickerView) root;
                    int hashCode = commandId.hashCode();
                    if (hashCode != -729039331 || !commandId.equals("setNativeSelectedPosition")) {
                      return;
                    }
                    if (args == null) {
                      return;
                    }
                    // A position equal to the current selection returns early; for example current
                    // 2 with args [2] changes nothing and emits nothing.
                    int newPosition = args.getInt(0);
                    if (newPosition == reactPicker.getSelectedItemPosition()) {
                      return;
                    }
                    // Detach the listener so that the programmatic change emits no event
                    reactPicker.setOnItemSelectedListener(null);
                    reactPicker.setSelection(newPosition, false);
                    // The view's own stored listener is reattached, so later user selections
                    // report events again.
                    reactPicker.setOnItemSelectedListener(reactPicker.itemSelectedListener);
                    return;
                  }
                  SwitchView reactSwitch = (SwitchView) root;
                  int hashCode = commandId.hashCode();
                  if (hashCode != -669744680 || !commandId.equals("setNativeValue")) {
                    return;
                  }
                  // Null args and a false first argument both give false, so unlike the checkbox,
                  // null args still turn the switch off.
                  boolean newValue = true;
                  if (args == null || !args.getBoolean(0)) {
                    newValue = false;
                  }
                  // As with the picker, the checked listener is removed while the value changes,
                  // then the shared manager listener that A0T installs is put back.
                  reactSwitch.setOnCheckedChangeListener(null);
                  reactSwitch.setOn(newValue);
                  reactSwitch.setOnCheckedChangeListener(ReactSwitchManager.A01);
                  return;
                }
                DrawerView reactDrawerLayout = (DrawerView) root;
                int hashCode = commandId.hashCode();
                // openDrawer and closeDrawer mirror ids 1 and 2 in A0P; any other name is ignored.
                if (hashCode != -258774775) {
                  if (hashCode != -83186725 || !commandId.equals("openDrawer")) {
                    return;
                  }
                  reactDrawerLayout.openDrawer();
                  return;
                } else if (!commandId.equals("closeDrawer")) {
                  return;
                } else {
                  reactDrawerLayout.closeDrawer();
                  return;
                }
              }
              HorizontalScrollingView reactHorizontalScrollView = (HorizontalScrollingView) root;
              // Named scroll commands go to ScrollCommandHelper's named-command path rather than
              // the numeric one used by A0P.
              ScrollCommandHelper.dispatchNamedCommand(
                  (ReactHorizontalScrollViewManager) this, reactHorizontalScrollView, commandId, args);
              return;
            }
            VerticalScrollView reactScrollView = (VerticalScrollView) root;
            ScrollCommandHelper.dispatchNamedCommand(
                (ReactScrollViewManager) this, reactScrollView, commandId, args);
            return;
          }
          SwipeRefreshLayout reactSwipeRefreshLayout = (RefreshLayout) root;
          int hashCode = commandId.hashCode();
          // Only setNativeRefreshing is handled; with non-null args, the refreshing state is set
          // to the first argument.
          if (hashCode != 513968928 || !commandId.equals("setNativeRefreshing")) {
            return;
          }
          if (args == null) {
            return;
          }
          reactSwipeRefreshLayout.setRefreshing(args.getBoolean(0));
          return;
        }
        ContainerView reactViewGroup = (ContainerView) root;
        int hashCode = commandId.hashCode();
        // hotspotUpdate and setPressed share their helpers with ids 1 and 2 in A0P; args are
        // passed through unchecked.
        if (hashCode != -1639565984) {
          if (hashCode != -399823752 || !commandId.equals("hotspotUpdate")) {
            return;
          }
          ReactViewManager.A00(reactViewGroup, args);
          return;
        } else if (!commandId.equals("setPressed")) {
          return;
        }
        ReactViewManager.A01(reactViewGroup, args);
        return;
      }
      ReactViewPagerManager reactViewPagerManager = (ReactViewPagerManager) this;
      PagerView reactViewPager = (PagerView) root;
      // Unlike the other managers here, an unrecognized name on the pager throws
      // IllegalArgumentException, naming the command and the manager's simple class name.
      NullCheck.assertNotNull(reactViewPager);
      NullCheck.assertNotNull(args);
      int hashCode = commandId.hashCode();
      if (hashCode != -445763635) {
        if (hashCode != 1984860689 || !commandId.equals("setPage")) {
          throw new IllegalArgumentException(
              String.format(
                  "Unsupported command %s received by %s.",
                  commandId, reactViewPagerManager.getClass().getSimpleName()));
        }
        int page = args.getInt(0);
        reactViewPager.settingItemFromJs = true;
        ((ViewPager) reactViewPager).setCurrentItem(page, true);
        reactViewPager.settingItemFromJs = false;
        return;
      } else if (!commandId.equals("setPageWithoutAnimation")) {
        throw new IllegalArgumentException(
            String.format(
                "Unsupported command %s received by %s.",
                commandId, reactViewPagerManager.getClass().getSimpleName()));
      } else {
        int page = args.getInt(0);
        reactViewPager.settingItemFromJs = true;
        ((ViewPager) reactViewPager).setCurrentItem(page, false);
        reactViewPager.settingItemFromJs = false;
        return;
      }
    }
    // Every command name on a text input goes to ReactTextInputManager.A06 without filtering; A0P
    // forwards its numeric ids there as well.
    ReactTextInputManager.A06((ReactTextInputManager) this, (EditTextView) root, commandId, args);
  }

  /** Applies new state to the view and returns extra data to apply, if any. */
  public final Object A0I(View view, StylesDiffMap props, StateWrapperImpl stateWrapper) {
    // Turns new state into extra data for A0R: text views and text inputs get a TextUpdate, and
    // the bottom sheet gets computed dimensions or null. Scroll views and modals only record or
    // push state and return null, and any other manager returns null.
    if (!(this instanceof ReactTextInputManager)) {
      if (!(this instanceof ReactTextViewManager)) {
        if (!(this instanceof ReactScrollViewManager)) {
          if (!(this instanceof ReactHorizontalScrollViewManager)) {
            if (!(this instanceof ReactModalHostManager)) {
              if (!(this instanceof FBReactBottomSheetManager)) {
                return null;
              }
              BottomSheetView bottomSheetView = (BottomSheetView) view;
              ReadableNativeMap readableNativeMap = stateWrapper.getState();
              double containerWidth = readableNativeMap.getDouble("screenWidth");
              double containerHeight = readableNativeMap.getDouble("screenHeight");
              // Without a known screen size yet, report the current window and container size
              if (!(Math.abs(containerWidth) > 0.1d) && !(Math.abs(containerHeight) > 0.1d)) {
                ReactInstanceHolder reactContext = (ThemedContext) bottomSheetView.getContext();
                Activity currentActivity = reactContext.getCurrentActivity();
                // Without a current activity, the status bar height counts as 0 and the whole
                // window height is used.
                int statusBarHeight =
                    currentActivity != null
                        ? StatusBarUtil.getStatusBarHeight(currentActivity.getWindow())
                        : 0;
                WindowInfo windowInfo = new WindowInfoImpl(reactContext);
                // Example: a window 1080 px wide and 2000 px tall with a 100 px status bar at
                // density 2.5 reports screenWidth 432 and screenHeight 760. Width and height are
                // the view's own fields, copied without conversion.
                int totalHeight = windowInfo.getHeight() - statusBarHeight;
                int totalWidth = windowInfo.getWidth();
                int containerHeightPx = bottomSheetView.height;
                int containerWidthPx = bottomSheetView.width;
                WritableNativeMap writableNativeMap = new WritableNativeMap();
                writableNativeMap.putDouble(
                    "screenWidth", totalWidth / ScreenMetrics.displayMetrics.density);
                writableNativeMap.putDouble(
                    "screenHeight", totalHeight / ScreenMetrics.displayMetrics.density);
                writableNativeMap.putDouble("width", containerWidthPx);
                writableNativeMap.putDouble("height", containerHeightPx);
                // The measured sizes are written back into state, and returning null leaves A0R
                // nothing to apply for this update.
                stateWrapper.updateStateImpl(writableNativeMap);

                return null;
              }
              // With a known screen size, the state's width and height are truncated to ints and
              // passed to computeDimensions; A0R hands that result to applyDimensions.
              return FBReactBottomSheetManager.computeDimensions(
                  bottomSheetView,
                  (int) readableNativeMap.getDouble("width"),
                  (int) readableNativeMap.getDouble("height"));
            }
            ModalHostView reactModalHostView = (ModalHostView) view;
            // The modal's host size is computed from its context, and the dialog root view pushes
            // it into state; nothing is returned for A0R.
            Point contentSize = ModalSizeUtil.getModalHostSize(reactModalHostView.getContext());
            int windowWidth = contentSize.x;
            int windowHeight = contentSize.y;
            reactModalHostView.dialogRootView.updateState(stateWrapper, windowWidth, windowHeight);
            return null;
          }
          ((HorizontalScrollingView) view).stateWrapper = stateWrapper;
          // Scroll views only keep the wrapper on the view and return no extra data.
          return null;
        }
        ((VerticalScrollView) view).stateWrapper = stateWrapper;
        return null;
      }
      TextLabelView reactTextView = (TextLabelView) view;
      // The text view's update is built from the state's attributedString and paragraphAttributes,
      // and the event count falls back to -1 when the state has none.
      ReadableNativeMap state = stateWrapper.getState();

      ReadableNativeMap attributedString = state.getMap_2("attributedString");

      ReadableNativeMap paragraphAttributes = state.getMap_2("paragraphAttributes");

      Spannable spanned =
          TextLayoutUtil.buildSpannable(reactTextView.getContext(), attributedString, null);
      // textBreakStrategy is read as a string from paragraphAttributes and parsed into the int
      // that TextUpdate takes, while text alignment and justification come from the props.
      int textBreakStrategy =
          TextAttributeUtil.parseTextBreakStrategy(paragraphAttributes.getString("textBreakStrategy"));

      TextUpdate reactTextUpdate =
          new TextUpdate(
              spanned,
              state.hasKey("mostRecentEventCount") ? state.getInt("mostRecentEventCount") : -1,
              false,
              -1.0f,
              -1.0f,
              -1.0f,
              -1.0f,
              TextAttributeUtil.getTextAlign(props),
              textBreakStrategy,
              TextAttributeUtil.getJustificationMode(props),
              -1,
              -1);

      return reactTextUpdate;
    }
    EditTextView reactEditText = (EditTextView) view;
    ReadableNativeMap state = stateWrapper.getState();

    // Theme padding is measured only while state lacks theme data. A throwaway EditText on the
    // themed context gives its default padding, which is converted to dp and written back with
    // textChanged set to null. Example: a start padding of 30 px at density 3 is stored as 10.
    if (!state.getBoolean("hasThemeData")) {
      WritableNativeMap stateUpdate = new WritableNativeMap();

      ReactInstanceHolder context = ViewContextUtil.getReactContext(reactEditText);

      if (context instanceof ThemedContext) {
        ThemedContext themedContext = (ThemedContext) context;
        EditText mEditText = new EditText(themedContext);

        stateUpdate.putNull("textChanged");
        stateUpdate.putDouble(
            "themePaddingStart",
            ViewSupport.getPaddingStart(mEditText) / ScreenMetrics.displayMetrics.density);
        stateUpdate.putDouble(
            "themePaddingEnd",
            ViewSupport.getPaddingEnd(mEditText) / ScreenMetrics.displayMetrics.density);
        stateUpdate.putDouble(
            "themePaddingTop", mEditText.getPaddingTop() / ScreenMetrics.displayMetrics.density);
        stateUpdate.putDouble(
            "themePaddingBottom",
            mEditText.getPaddingBottom() / ScreenMetrics.displayMetrics.density);

        stateWrapper.updateStateImpl(stateUpdate);
      } else {
        // A context that is not a ThemedContext is only logged as a soft exception, and the text
        // update below is still built.
        ReactSoftException.logSoftException(
            "ReactTextInputManager",
            new IllegalStateException(
                StringUtils2.concat(
                    "ReactContext is not a ThemedReactContent: ",
                    context != null ? context.getClass().getName() : "null")));
      }
    }

    ReadableNativeMap attributedString = state.getMap_2("attributedString");

    ReadableNativeMap paragraphAttributes = state.getMap_2("paragraphAttributes");

    Spannable spanned =
        TextLayoutUtil.buildSpannable(reactEditText.getContext(), attributedString, null);
    int textBreakStrategy =
        TextAttributeUtil.parseTextBreakStrategy(paragraphAttributes.getString("textBreakStrategy"));

    // Unlike the text view branch, the text input keeps the state wrapper on the view and reads
    // the event count with no -1 fallback.
    reactEditText.stateWrapper = stateWrapper;
    TextUpdate reactTextUpdate =
        new TextUpdate(
            spanned,
            state.getInt("mostRecentEventCount"),
            false,
            -1.0f,
            -1.0f,
            -1.0f,
            -1.0f,
            TextAttributeUtil.getTextAlign(props),
            textBreakStrategy,
            TextAttributeUtil.getJustificationMode(props),
            -1,
            -1);
    // The raw attributed string map travels with the update, next to the spannable built from it.
    reactTextUpdate.attributedString = attributedString;
    return reactTextUpdate;
  }

  /**
   * Only the bottom sheet turns this props-style state into extra data; every other manager
   * returns null.
   */
  public final Object A0J(View view, StylesDiffMap props, StylesDiffMap stateProps) {
    if (!(this instanceof FBReactBottomSheetManager)) {
      return null;
    }
    BottomSheetView bottomSheetView = (BottomSheetView) view;

    // A missing width or height defaults to Integer.MAX_VALUE, so computeDimensions receives the
    // largest int on that axis instead of 0.
    int desiredWidth = stateProps.getInt("width", Integer.MAX_VALUE);
    int desiredHeight = stateProps.getInt("height", Integer.MAX_VALUE);

    return FBReactBottomSheetManager.computeDimensions(bottomSheetView, desiredWidth, desiredHeight);
  }

  /** Measures the view of this type for the given properties and layout constraints. */
  public final long A0D(
      Context context,
      ReadableMap localData,
      ReadableMap props,
      ReadableMap state,
      float width,
      Integer widthMode,
      float height,
      Integer heightMode,
      int[] attachmentsPositions) {
    // Text is measured by TextLayoutUtil against the given width and width mode. Switches and
    // sliders measure a throwaway widget with no constraints, and every other manager reports 0.
    if (!(this instanceof ReactTextViewManager)) {
      float measuredWidth;
      int measuredHeight;
      if (!(this instanceof ReactSwitchManager)) {
        if (!(this instanceof ReactSliderManager)) {
          return 0L;
        }
        SeekBar reactSlider = new SliderView(context, null, android.R.attr.seekBarStyle);
        // Mode 0 is MeasureSpec.UNSPECIFIED, so the slider reports its natural size.
        int unspecified = View.MeasureSpec.makeMeasureSpec(-2, 0);
        reactSlider.measure(unspecified, unspecified);
        // Width is converted to dp here and height in the make call. Example: 150 by 90 px at
        // density 3 gives 50 by 30.
        measuredWidth = reactSlider.getMeasuredWidth() / ScreenMetrics.displayMetrics.density;
        measuredHeight = reactSlider.getMeasuredHeight();
      } else {
        SwitchView reactSwitch = new SwitchView(context);
        // The switch gets the same text-off adjustment as in A0E, so the measured size matches the
        // view that is actually created.
        if (((BaseSwitch) reactSwitch).showText) {
          ((BaseSwitch) reactSwitch).showText = false;
          ((BaseSwitch) reactSwitch).requestLayout();
        }
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, 0);
        reactSwitch.measure(unspecified, unspecified);
        measuredWidth = reactSwitch.getMeasuredWidth() / ScreenMetrics.displayMetrics.density;
        measuredHeight = reactSwitch.getMeasuredHeight();
      }
      return MeasureOutput.make(
          measuredWidth, measuredHeight / ScreenMetrics.displayMetrics.density);
    }
    // Only the width and width mode constrain text measurement here, and attachment positions are
    // filled through the passed array.
    return TextLayoutUtil.measureText(
        context, localData, props, width, widthMode, null, attachmentsPositions);
  }

  /** Sets the padding of text views; other view types ignore it here. */
  public final void A0O(View view, int left, int top, int right, int bottom) {
    // Only text views and text inputs take padding here; the call is ignored for every other
    // manager.
    if (!(this instanceof ReactTextInputManager)) {
      if (!(this instanceof ReactTextViewManager)) {
        return;
      }
      TextLabelView textView = (TextLabelView) view;
      textView.setPadding(left, top, right, bottom);
      return;
    }
    EditTextView editText = (EditTextView) view;
    editText.setPadding(left, top, right, bottom);
    return;
  }

  /** Returns the map of command names to command ids. */
  public final Map A0K() {
    Integer firstId;
    Integer secondId;
    String firstCommand;
    String secondCommand;
    // Publishes command names with the numeric ids that A0P dispatches. Scroll views get three
    // commands; text inputs, pagers, plain views and drawers get two, numbered 1 and 2. Any other
    // manager returns null.
    if (!(this instanceof ReactTextInputManager)) {
      if (!(this instanceof ReactViewPagerManager)) {
        if (!(this instanceof ReactViewManager)) {
          if (this instanceof ReactScrollViewManager
              || this instanceof ReactHorizontalScrollViewManager) {
            HashMap commands = new HashMap<>();
            commands.put("scrollTo", 1);
            commands.put("scrollToEnd", 2);
            commands.put("flashScrollIndicators", 3);
            return commands;
          }
          if (!(this instanceof ReactDrawerLayoutManager)) {
            return null;
          }
          firstId = 1;
          secondId = 2;
          firstCommand = "openDrawer";
          secondCommand = "closeDrawer";
        } else {
          firstId = 1;
          secondId = 2;
          firstCommand = "hotspotUpdate";
          secondCommand = "setPressed";
        }
      } else {
        firstId = 1;
        secondId = 2;
        firstCommand = "setPage";
        secondCommand = "setPageWithoutAnimation";
      }
    } else {
      firstId = 1;
      secondId = 2;
      // These published names map to ids that A0P translates into the names focus and blur before
      // forwarding them to the text input manager.
      firstCommand = "focusTextInput";
      secondCommand = "blurTextInput";
    }
    // The two-command cases share this build step, and a new map is built on every call.
    HashMap commands = new HashMap<>();
    commands.put(firstCommand, firstId);
    commands.put(secondCommand, secondId);
    return commands;
  }
}
