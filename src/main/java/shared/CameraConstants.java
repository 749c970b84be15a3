/*
 * A shared constant, so every signal that does not name a facing describes the back camera.
 */
package shared;

import app.selfupdate.CameraFacing;

/** The camera the client signals describe when none is named. */
public final class CameraConstants {
    public static final CameraFacing DEFAULT = CameraFacing.BACK;

    private CameraConstants() {
    }
}
