/*
 * Names each state a transfer can be in, from not started through done, canceled or failed.
 */
package app.selfupdate;

public enum TransferState {
  NOT_STARTED,
  SEND_START_STREAM,
  TRANSFER,
  SEND_END_STREAM,
  DONE,
  CANCELED,
  FAILED
}
