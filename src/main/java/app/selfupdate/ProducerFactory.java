/*
 * Holds one CompositeDrawableProducer and hands each image key and its options straight to it;
 * nothing is cached here.
 */
package app.selfupdate;

import android.graphics.drawable.Drawable;

/** Makes the drawable for a loaded image through the pipeline's producers. */
public final class ProducerFactory {
    private final CompositeDrawableProducer producer;

    public ProducerFactory(CompositeDrawableProducer producer) {
        this.producer = producer;
    }

    public Drawable createDrawable(ImageRequestKey image, ImageRequestOptions options) {
        return producer.getFetchedDrawable(image, options);
    }
}
