/*
 * Builds the app's camera signal from the context, facing and size kind. DeviceSignal then runs it
 * and reports its result.
 */
package shared;

import android.content.Context;

import app.selfupdate.CameraFacing;

/** Reports what the app's {@link app.selfupdate.CameraSignal} finds for the facing and size kind. */
public final class CameraSpecsSignal extends DeviceSignal {
    public CameraSpecsSignal(Context context, CameraFacing facing, Integer sizeType) {
        super(new app.selfupdate.CameraSignal(context, facing, sizeType));
    }
}
