/*
 * Overlay view whose onDraw applies a matrix set from outside before drawing its drawable, so the
 * content shares the overlaid view's transform. Setting matrix does not redraw by itself, so the
 * view must be invalidated afterwards.
 */
package app.selfupdate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Draws its content with the matrix of the view it overlays, so it follows the photo as it moves.
 */
public final class PopupOverlayView extends View {
    private final Drawable content;
    public Matrix matrix;

    public PopupOverlayView(Context context, Drawable content) {
        super(context);
        this.content = content;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saving here and restoring to this count afterwards undoes the matrix, so later drawing
        // on the same canvas is not transformed.
        int count = canvas.save();
        // With no matrix set, the content is drawn untransformed.
        if (matrix != null) {
            canvas.concat(matrix);
        }
        content.draw(canvas);
        canvas.restoreToCount(count);
    }
}
