// Stands in for com.facebook.jni.HybridClassBase (fbjni): base of classes whose state lives in a native peer.
package com.facebook.jni;

/**
 * A class whose object is its own peer's handle: the object is valid until its peer is freed.
 */
public class HybridClassBase extends HybridData {
}
