/*
 * Test modes, each bound to the direction that SpeedTestController.start passes to the execution.
 */
package app.selfupdate;

public enum SpeedTestMode {
    DOWNLOAD(SpeedTestDirection.DOWNLOAD),
    UPLOAD(SpeedTestDirection.UPLOAD);
    public final SpeedTestDirection mSpeedTestDirection;

    SpeedTestMode(SpeedTestDirection speedTestDirection) {
        this.mSpeedTestDirection = speedTestDirection;
    }
}
