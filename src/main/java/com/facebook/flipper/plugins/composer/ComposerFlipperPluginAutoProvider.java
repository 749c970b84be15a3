/*
 * Returns a fresh ComposerFlipperPlugin on each get(), not the instance cached by getInstance.
 */
package com.facebook.flipper.plugins.composer;

import app.selfupdate.AbstractAutoProvider;

public class ComposerFlipperPluginAutoProvider extends AbstractAutoProvider {
  @Override
  public ComposerFlipperPlugin get() {
    return new ComposerFlipperPlugin();
  }
}
