/*
 * Contract for transforming a drawable and supplying a default one.
 */
package app.selfupdate;

import android.graphics.drawable.Drawable;

public interface DrawableProvider {
    Drawable transform(Drawable drawable);

    Drawable createDefaultDrawable();
}
