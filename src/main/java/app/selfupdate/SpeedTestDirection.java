/*
 * Which way data flows; it selects DownloadTask or SpeedTestUploadTask in
 * SpeedTestController.start.
 */
package app.selfupdate;

public enum SpeedTestDirection {
    DOWNLOAD,
    UPLOAD
}
