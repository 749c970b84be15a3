/*
 * Immutable pair of a message and its level; DebugOverlayView draws the message in the level's
 * color.
 */
package app.selfupdate;

public final class LogEntry {
  public final String text;
  public final LogLevel level;

  public LogEntry(String text, LogLevel level) {
    this.level = level;
    this.text = text;
  }
}
