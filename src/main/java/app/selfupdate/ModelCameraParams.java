/*
 * Adapts a GQLTypeModelWTreeShape1S0000000 to CameraParams by reading each value from the model on
 * every call, with nothing cached. Integer crop and size values come from AKa and double
 * orientation and field-of-view values from AKZ, each with a fixed index.
 */
package app.selfupdate;

import com.facebook.graphql.modelutil.GQLTypeModelWTreeShape1S0000000;

public final class ModelCameraParams implements CameraParams {
    /**
     * Read on every getter call; a null model makes each getter throw NullPointerException.
     */
    private final GQLTypeModelWTreeShape1S0000000 model;

    public ModelCameraParams(GQLTypeModelWTreeShape1S0000000 model) {
        this.model = model;
    }

    @Override
    public final int getCropLeft() {
        return this.model.AKa(47);
    }

    @Override
    public final int getCropTop() {
        return this.model.AKa(48);
    }

    @Override
    public final int getFullWidth() {
        return this.model.AKa(49);
    }

    @Override
    public final int getFullHeight() {
        return this.model.AKa(50);
    }

    @Override
    public final int getCroppedWidth() {
        return this.model.AKa(84);
    }

    @Override
    public final int getCroppedHeight() {
        return this.model.AKa(85);
    }

    @Override
    public final double getInitialHeading() {
        return this.model.AKZ(43);
    }

    @Override
    public final double getInitialPitch() {
        return this.model.AKZ(44);
    }

    @Override
    public final double getInitialRoll() {
        return this.model.AKZ(45);
    }

    @Override
    public final double getInitialFov() {
        return this.model.AKZ(46);
    }

    /**
     * The view angles use indices 73 to 75, separate from the initial angles at 43 to 46.
     */
    @Override
    public final double getViewHeading() {
        return this.model.AKZ(73);
    }

    @Override
    public final double getViewPitch() {
        return this.model.AKZ(74);
    }

    @Override
    public final double getViewRoll() {
        return this.model.AKZ(75);
    }
}
