// Stands in for com.facebook.proxygen.EventBase: the native HTTP stack's event loop handle.
package com.facebook.proxygen;

import com.facebook.jni.HybridData;

/**
 * The event loop the native network clients run on, handed to them when they are made.
 */
public class EventBase extends HybridData {
}
