/*
 * Wraps an encoder input Surface with its width and height so it can be handed out as a
 * SurfaceHolder. VideoEncoder builds one from the codec's input surface, and VideoEncoder.stop
 * releases the Surface.
 */
package app.selfupdate;

import android.view.Surface;

import com.facebook.mediastreaming.opt.common.SurfaceHolder;

public final class EncoderInputSurface implements SurfaceHolder {
    private final int width;
    public final Surface surface;
    private final int height;


    public EncoderInputSurface(Surface surface, int width, int height) {
        this.surface = surface;
        this.width = width;
        this.height = height;
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final int getWidth() {
        return this.width;
    }

    @Override
    public final Surface getSurface() {
        return this.surface;
    }

}
