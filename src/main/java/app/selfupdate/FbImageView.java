/*
 * Exposes scale setting through a Hierarchy inner object that maps the app's ScaleTypes onto the
 * ImageView's own ScaleType.
 */
package app.selfupdate;

import android.content.Context;
import android.widget.ImageView;

/** An image view whose scaling is set through its {@link #hierarchy()}. */
public class FbImageView extends ImageView {
    /** How the view draws its image. */
    public final class Hierarchy {
        public void setScaleType(ScaleTypes type) {
            // Only FIT_XY and CENTER_CROP map by name; any other ScaleTypes value falls to
            // FIT_CENTER. A null type throws NullPointerException from the switch.
            switch (type) {
                case FIT_XY:
                    FbImageView.this.setScaleType(ScaleType.FIT_XY);
                    break;
                case CENTER_CROP:
                    FbImageView.this.setScaleType(ScaleType.CENTER_CROP);
                    break;
                default:
                    FbImageView.this.setScaleType(ScaleType.FIT_CENTER);
                    break;
            }
        }
    }

    private final Hierarchy hierarchy = new Hierarchy();

    public FbImageView(Context context) {
        super(context);
    }

    public Hierarchy hierarchy() {
        return hierarchy;
    }
}
