/*
 * Plain mutable option fields, all unset (null or false) until a caller assigns them. The cache
 * mode comes from the base class and starts as CACHE_ALL.
 */
package app.selfupdate;

import android.graphics.Bitmap;

import java.util.function.UnaryOperator;

/**
 * Image options that shape the request the factory builds: rounding, size, rotation, bitmap
 * config, decode options, postprocessor and progressive rendering, and how the image is scaled
 * into its view.
 */
public class RequestConfig extends RequestOptionsImpl {
    public RoundingOptions roundingOptions;
    public ResizeOptions resizeOptions;
    public RotationOptions rotationOptions;
    public Bitmap.Config bitmapConfig;
    public UnaryOperator<Bitmap> postprocessor;
    public ImageDecodeOptions decodeOptions;
    public boolean progressiveRendering;
    public ScaleType scaleType;
}
