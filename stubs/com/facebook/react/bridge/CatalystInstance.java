// Stands in for com.facebook.react.bridge.CatalystInstance: a running React instance (native modules and the JS engine); the JS engine is not rebuilt.
package com.facebook.react.bridge;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;

import app.selfupdate.TextUpdate;
import app.selfupdate.ThemedContext;

import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewManager;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A running React instance: its native modules, by name and by class, and its JS side. No JS
 * runs here: a call to a JS module is kept in {@link #jsCalls} (module, method and arguments, as
 * JS would receive it), and running an app shows its surface as plain views, a container with
 * one text line for the app's name and each of its props.
 */
public class CatalystInstance {
    /** A call made to the JS side. */
    public static final class JsCall {
        public final String module;
        public final String method;
        public final List<Object> args;

        JsCall(String module, String method, List<Object> args) {
            this.module = module;
            this.method = method;
            this.args = args;
        }
    }

    private final Map<String, Object> modulesByName = new ConcurrentHashMap<>();
    private final Map<Class<?>, Object> modulesByClass = new ConcurrentHashMap<>();
    private final Map<Class<?>, Object> jsModules = new ConcurrentHashMap<>();
    public final List<JsCall> jsCalls = Collections.synchronizedList(new ArrayList<>());
    private volatile boolean destroyed;

    public CatalystInstance(List<BaseJavaModule> nativeModules) {
        for (BaseJavaModule module : nativeModules) {
            modulesByName.put(module.getName(), module);
            modulesByClass.put(module.getClass(), module);
        }
        UIManagerModule uiManager = (UIManagerModule) getNativeModule(UIManagerModule.class);
        if (uiManager != null) {
            uiManager.A04.listeners.add((tag, name, payload) ->
                jsCalls.add(new JsCall("RCTEventEmitter", "receiveEvent", Arrays.asList(tag, name, payload))));
        }
    }

    public Object getNativeModule(String name) {
        return modulesByName.get(name);
    }

    public Object getNativeModule(Class<?> moduleClass) {
        return modulesByClass.get(moduleClass);
    }

    public Collection<Object> getNativeModules() {
        return modulesByName.values();
    }

    /** The JS module of the interface; its calls go to {@link #jsCalls}. */
    public Object getJSModule(Class<?> moduleInterface) {
        // React Native's proxy sends each call to the JS engine to run; here a call is only
        // appended to jsCalls and returns null.
        return jsModules.computeIfAbsent(moduleInterface, type -> Proxy.newProxyInstance(type.getClassLoader(),
            new Class<?>[] {type}, (proxy, method, args) -> {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                jsCalls.add(new JsCall(type.getSimpleName(), method.getName(),
                    args == null ? Collections.emptyList() : Arrays.asList(args)));
                return null;
            }));
    }

    /**
     * Runs the app under the key in the root view: the surface shows as plain views made through
     * the UI manager (a container, and a text per line: the app's key, then each prop).
     */
    public void runApplication(String appKey, Bundle props, ViewGroup root, ThemedContext context) {
        jsCalls.add(new JsCall("AppRegistry", "runApplication", Arrays.asList(appKey, props)));
        UIManagerModule uiManager = (UIManagerModule) getNativeModule(UIManagerModule.class);
        ViewGroup container = (ViewGroup) uiManager.createView("RCTView", context, null);
        container.addView(text(uiManager, context, appKey));
        if (props != null) {
            for (String key : new TreeSet<>(props.keySet())) {
                container.addView(text(uiManager, context, key + ": " + props.get(key)));
            }
        }
        root.addView(container);
    }

    private static View text(UIManagerModule uiManager, ThemedContext context, String line) {
        View view = uiManager.createView("RCTText", context, null);
        ViewManager manager = uiManager.getViewManager("RCTText");
        manager.A0R(view, new TextUpdate(new SpannableString(line), -1, false, -1, -1, -1, -1, 0, 0, 0, -1, -1));
        return view;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void destroy() {
        // Only sets the flag; React Native's destroy also tells each native module the instance is
        // gone and tears down the bridge, so no module's onCatalystInstanceDestroy is called here.
        destroyed = true;
    }
}
