// Stands in for com.facebook.litho.ComponentBuilderCBuilderShape4_0S0100000 (a generated builder shape): the image component's builder.
package com.facebook.litho;

import android.net.Uri;

import app.selfupdate.ComponentBuilderBase;
import app.selfupdate.FrescoImageComponent;
import app.selfupdate.ImageRequestOptions;

/**
 * Builds the image component kept in A00: its URI (A1e) and image options (A1g). The shape's
 * number says which component it builds; 0 is the image component.
 */
public class ComponentBuilderCBuilderShape4_0S0100000 extends ComponentBuilderBase {
    public final int shape;
    public Object A00;

    public ComponentBuilderCBuilderShape4_0S0100000(int shape) {
        this.shape = shape;
    }

    public ComponentBuilderCBuilderShape4_0S0100000 A1e(Uri uri) {
        ((FrescoImageComponent) A00).imageUri = uri;
        return this;
    }

    public ComponentBuilderCBuilderShape4_0S0100000 A1g(ImageRequestOptions options) {
        ((FrescoImageComponent) A00).imageOptions = options;
        return this;
    }
}
