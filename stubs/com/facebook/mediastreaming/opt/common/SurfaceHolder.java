// Stands in for com.facebook.mediastreaming.opt.common.SurfaceHolder (media streaming engine): a surface that frames are drawn into, with the size the producer draws at.
package com.facebook.mediastreaming.opt.common;

import android.view.Surface;

/**
 * A surface handed to a frame producer, with the width and height it is to draw at.
 */
public interface SurfaceHolder {
    int getWidth();

    int getHeight();

    Surface getSurface();
}
