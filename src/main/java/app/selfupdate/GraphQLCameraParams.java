/*
 * Adapts a GSTModelShape1S0000000 tree model to CameraParams by reading each crop, size and
 * orientation value from the model on every call, with nothing cached. The six crop and size
 * getters read integers through TreeJNI.getIntValue, and the seven heading, pitch, roll and
 * field-of-view getters read doubles through TreeJNI.getDoubleValue, each with its own fixed
 * numeric key.
 */
package app.selfupdate;

import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;
import com.facebook.graphservice.tree.TreeJNI;

public final class GraphQLCameraParams implements CameraParams {
    /**
     * Every getter casts this to TreeJNI before reading, so the model passed in must also be a
     * TreeJNI or each call throws ClassCastException.
     */
    private final GSTModelShape1S0000000 model;

    public GraphQLCameraParams(GSTModelShape1S0000000 photoMetadataParams) {
        this.model = photoMetadataParams;
    }

    //now methods
    @Override
    public final int getCropLeft() {
        // Each getter uses a distinct key; swapping two keys would silently swap the values
        // callers see, with no error raised.
        return ((TreeJNI) this.model).getIntValue(231856623);
    }

    @Override
    public final int getCropTop() {
        return ((TreeJNI) this.model).getIntValue(-1026007844);
    }

    @Override
    public final int getFullWidth() {
        return ((TreeJNI) this.model).getIntValue(419478771);
    }

    @Override
    public final int getFullHeight() {
        return ((TreeJNI) this.model).getIntValue(-549666807);
    }

    @Override
    public final int getCroppedWidth() {
        return ((TreeJNI) this.model).getIntValue(-1471772056);
    }

    @Override
    public final int getCroppedHeight() {
        return ((TreeJNI) this.model).getIntValue(1967077699);
    }

    @Override
    public final double getInitialHeading() {
        return ((TreeJNI) this.model).getDoubleValue(1855965803);
    }

    @Override
    public final double getInitialPitch() {
        return ((TreeJNI) this.model).getDoubleValue(1657871849);
    }

    @Override
    public final double getInitialRoll() {
        return ((TreeJNI) this.model).getDoubleValue(-1329553276);
    }

    @Override
    public final double getInitialFov() {
        return ((TreeJNI) this.model).getDoubleValue(-1441983861);
    }

    @Override
    public final double getViewHeading() {
        return ((TreeJNI) this.model).getDoubleValue(-240641476);
    }

    @Override
    public final double getViewPitch() {
        return ((TreeJNI) this.model).getDoubleValue(681389562);
    }

    @Override
    public final double getViewRoll() {
        return ((TreeJNI) this.model).getDoubleValue(-1776694701);
    }
}
