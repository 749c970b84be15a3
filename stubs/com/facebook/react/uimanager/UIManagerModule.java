// Stands in for com.facebook.react.uimanager.UIManagerModule: the native module that makes and updates a surface's views (renamed members).
package com.facebook.react.uimanager;

import android.view.View;

import app.selfupdate.PerformanceProfiler;
import app.selfupdate.StylesDiffMap;
import app.selfupdate.ThemedContext;
import app.selfupdate.ViewEventDispatcher;
import app.selfupdate.ViewManagerConstants;

import com.facebook.react.bridge.BaseJavaModule;
import com.facebook.react.bridge.ReadableNativeMap;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes a surface's views through their view managers (by the managers' names), gives each a
 * tag, and carries their events ({@link #A04}). The constants of managers may be read ahead of
 * their first use ({@link #A01}, {@link #A09}).
 */
public class UIManagerModule extends BaseJavaModule implements PerformanceProfiler {
    /** The dispatcher of the views' events. */
    public final ViewEventDispatcher A04 = new ViewEventDispatcher();
    /** How many managers' constants were asked for ahead of use. */
    public int A09;
    /** The constants read ahead, by manager name. */
    public Map A01 = Collections.emptyMap();
    private final Map<String, ViewManager> managers = new ConcurrentHashMap<>();
    private final AtomicInteger nextTag = new AtomicInteger(1);
    private final Map<Integer, View> views = new ConcurrentHashMap<>();
    private final AtomicInteger createViewCount = new AtomicInteger();
    private final AtomicInteger updatePropsCount = new AtomicInteger();

    public UIManagerModule(List<ViewManager> viewManagers) {
        for (ViewManager manager : viewManagers) {
            managers.put(manager.getName(), manager);
        }
    }

    @Override
    public String getName() {
        return "UIManager";
    }

    public ViewManager getViewManager(String name) {
        return managers.get(name);
    }

    /** The constants the named manager gives JS, or null when there is no such manager. */
    public static ViewManagerConstants A00(UIManagerModule module, String viewManagerName) {
        ViewManager manager = module.managers.get(viewManagerName);
        return manager == null ? null : new ViewManagerConstants(manager);
    }

    /** The views made and the prop updates applied so far. */
    @Override
    public Map getPerformanceCounters() {
        Map<String, Long> counters = new HashMap<>();
        counters.put("CreateViewCount", (long) createViewCount.get());
        counters.put("UpdatePropsCount", (long) updatePropsCount.get());
        return counters;
    }

    /** Counts the next batch of view work afresh. */
    @Override
    public void profileNextBatch() {
        createViewCount.set(0);
        updatePropsCount.set(0);
    }

    /** The view of the tag, or null. */
    public View resolveView(int reactTag) {
        // An unknown tag gives null in this stub, while React Native's resolveView throws for a
        // tag with no view.
        return views.get(reactTag);
    }

    /** Makes a view of the named manager with its first props, its tag and its event emitters. */
    public View createView(String viewManagerName, ThemedContext context, ReadableNativeMap props) {
        ViewManager manager = managers.get(viewManagerName);
        if (manager == null) {
            throw new IllegalArgumentException("No view manager named " + viewManagerName);
        }
        View view = manager.A0E(context);
        // Tags here count up from 1 in this stub, while in React Native the JS side picks each
        // view's tag and passes it to createView.
        view.setId(nextTag.getAndIncrement());
        views.put(view.getId(), view);
        createViewCount.incrementAndGet();
        manager.A0T(context, view);
        if (props != null) {
            manager.A0Q(view, new StylesDiffMap(props));
            updatePropsCount.incrementAndGet();
        }
        return view;
    }
}
