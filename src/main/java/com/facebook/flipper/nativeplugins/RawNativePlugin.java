/*
 * Base for native plugins whose final getId() is built with StringUtils2.concat from
 * "_nativeplugin_", the plugin type, "_" and the id passed to the constructor.
 */
package com.facebook.flipper.nativeplugins;

import app.selfupdate.StringUtils2;

import com.facebook.flipper.core.FlipperPlugin;

/**
 * A native plugin built directly on the raw {@link FlipperPlugin}.
 */
public abstract class RawNativePlugin implements FlipperPlugin {

  private final String pluginType;
  private final String id;

  public RawNativePlugin(String pluginType, String id) {
    this.pluginType = pluginType;
    this.id = id;
  }

  @Override
  public final String getId() {
    return StringUtils2.concat("_nativeplugin_", pluginType, "_", id);
  }
}
