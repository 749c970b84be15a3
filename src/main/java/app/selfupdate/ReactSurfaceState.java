/*
 * Mutable fields with no behaviour. hostRef starts as an empty weak reference, so reading it
 * before assignment gives null instead of throwing.
 */
package app.selfupdate;

import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * The surface of a surface screen: the host it runs on (held weakly), the view it shows in, the
 * module it runs with its props, and the size it is measured to.
 */
public final class ReactSurfaceState {
    public WeakReference hostRef = new WeakReference<>(null);
    public ReactSurfaceView view;
    public String moduleName;
    public Bundle props;
    public int widthSpec;
    public int heightSpec;
}
