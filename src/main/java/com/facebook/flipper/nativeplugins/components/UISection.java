/*
 * A single method that turns a section into a Flipper object for sending.
 */
package com.facebook.flipper.nativeplugins.components;

import com.facebook.flipper.core.FlipperObject;

/**
 * A part of a native plugin's desktop page, sent as the object it serializes to.
 */
public interface UISection {
    FlipperObject serialize();
}
