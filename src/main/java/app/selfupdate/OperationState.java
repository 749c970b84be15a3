/*
 * Constants are stored by name() and read back with valueOf, so renames break stored operations.
 * Inserting a constant before STATE_VERIFYING shifts the ordinals the display reads.
 */
package app.selfupdate;

/**
 * States of an update operation. The order is read by ordinal in DownloadProgressFragment:
 * 1 and 2 show download progress, 3 and 4 show the install-progress text.
 */
public enum OperationState {
    STATE_INIT,
    STATE_QUEUED,
    STATE_DOWNLOADING,
    STATE_DIFF_PATCHING,
    STATE_VERIFYING,
    STATE_SUCCEEDED,
    STATE_FAILED,
    STATE_UNINSTALL_REQUIRED,
    STATE_CANCELLED
}
