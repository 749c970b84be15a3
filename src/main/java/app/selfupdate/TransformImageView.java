/*
 * Mirrors the drawable it shows into its delegate. When that delegate is a panning
 * TransformDelegate with a Drawable source, the view draws the image itself into the delegate's
 * placed rectangle, scaled to view pixels.
 */
package app.selfupdate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * An image view drawn through a transform delegate: with a panning delegate its image is drawn
 * where the delegate placed it. The source holder is what it shows.
 */
public class TransformImageView extends ImageViewBase {
    public TransformDelegateBase delegate = new TransformDelegateBase();
    public Object sourceHolder;

    public TransformImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate.source = sourceHolder;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        sourceHolder = drawable;
        // Only this setter updates the delegate's source, so a delegate assigned later holds no
        // image until the next call, and drawing falls back to the normal path.
        delegate.source = drawable;
        super.setImageDrawable(drawable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!(delegate instanceof TransformDelegate) || !(delegate.source instanceof Drawable)) {
            super.onDraw(canvas);
            return;
        }
        TransformDelegate pan = (TransformDelegate) delegate;
        Drawable image = (Drawable) delegate.source;
        // Fractions are multiplied by the view size and rounded: placed (0, 0, 2, 1) on a 400 by
        // 300 view gives bounds (0, 0, 800, 300); before any mapPoint call placed is all zero, so
        // the bounds are empty.
        image.setBounds(Math.round(pan.placed.left * getWidth()), Math.round(pan.placed.top * getHeight()),
                Math.round(pan.placed.right * getWidth()), Math.round(pan.placed.bottom * getHeight()));
        image.draw(canvas);
    }
}
