/*
 * Loading the "catalystcomponents" native library in the static block makes initHybrid callable,
 * and each instance then keeps the HybridData that initHybrid returns for the given component
 * factory.
 */
package com.facebook.fbreact.fabric.components;

import app.selfupdate.NativeLibraryLoader;

import com.facebook.jni.HybridData;
import com.facebook.react.fabric.ComponentFactoryDelegate;

/** Class that wraps the Catalyst component registry. */
public class CatalystRegistry {

  private final HybridData mHybridData;

  static {
    NativeLibraryLoader.load("catalystcomponents");
  }

  public CatalystRegistry(ComponentFactoryDelegate componentFactory) {
    mHybridData = initHybrid(componentFactory);
  }

  private native HybridData initHybrid(ComponentFactoryDelegate componentFactory);
}
