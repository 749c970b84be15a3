/*
 * Declares the one conversion a native plugin must offer: its raw plugin form.
 */
package com.facebook.flipper.nativeplugins;

/**
 * A plugin whose desktop side is drawn from the data it sends; it joins the client as a raw
 * Flipper plugin.
 */
public interface NativePlugin {
    RawNativePlugin asFlipperPlugin();
}
