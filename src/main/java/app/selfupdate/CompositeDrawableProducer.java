/*
 * Chains drawable producers: each request goes to the producers in array order and stops at the
 * first non-null drawable.
 */
package app.selfupdate;

import android.graphics.drawable.Drawable;

/** Asks its producers in order; the first drawable made wins. */
public final class CompositeDrawableProducer implements DrawableProducer {
    private final DrawableProducer[] producers;

    public CompositeDrawableProducer(DrawableProducer[] producers) {
        this.producers = producers;
    }

    @Override
    public Drawable getFetchedDrawable(ImageRequestKey image, ImageRequestOptions options) {
        // Array order is priority, and later producers are not asked once one answers.
        for (DrawableProducer producer : producers) {
            Drawable drawable = producer.getFetchedDrawable(image, options);
            if (drawable != null) {
                return drawable;
            }
        }
        // Null when every producer returned null or the array is empty.
        return null;
    }
}
