/*
 * Mutable builder. placeholderImage is set directly and the scale type through a chained setter,
 * then build() creates an ImageHierarchy from both.
 */
package app.selfupdate;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Builds an image hierarchy: the placeholder and how the image is scaled.
 */
public final class HierarchyBuilder {
    private final Resources resources;
    public Drawable placeholderImage;
    private ScaleTypes scaleType = ScaleTypes.DEFAULT;

    public HierarchyBuilder(Resources resources) {
        this.resources = resources;
    }

    public HierarchyBuilder setScaleType(ScaleTypes scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public ImageHierarchy build() {
        // Each build gets its own copy of the placeholder, made from its constant state, so
        // hierarchies don't share drawable state. A drawable without constant state is passed on
        // as is, and a null placeholder stays null.
        Drawable placeholder = placeholderImage == null ? null : placeholderImage.getConstantState() == null
                ? placeholderImage : placeholderImage.getConstantState().newDrawable(resources);
        return new ImageHierarchy(placeholder, scaleType);
    }
}
