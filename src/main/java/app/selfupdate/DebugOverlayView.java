/*
 * A monospaced TextView that keeps a list of LogEntry items and, through render, shows them as
 * colored lines. AddLogRunnable fills the list and HideOverlayRunnable clears it.
 */
package app.selfupdate;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.ListIterator;

public final class DebugOverlayView extends TextView {
  /**
   * Holds LogEntry objects, newest first, because AddLogRunnable inserts at the head.
   */
  public final LinkedList entries;

  public DebugOverlayView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.entries = new LinkedList();
    ServiceLocator.get(getContext());
    setTypeface(Typeface.MONOSPACE);
    setBackgroundColor(Color.argb(20, 0, 0, 0));
  }

  /**
   * Rebuilds the whole text on each call, one line per entry, with each line colored by its
   * level's color.
   */
  public static void render(DebugOverlayView overlayView) {
    SpannableStringBuilder text =
        new SpannableStringBuilder();

    ListIterator iterator = overlayView.entries.listIterator();

    while (iterator.hasNext()) {
      LogEntry entry = (LogEntry) iterator.next();
      text.append(entry.text);
      // The span covers only the text just appended. For a 5-character entry added when the
      // builder holds 10 characters, it spans 10 to 15, and the newline after it stays uncolored.
      text.setSpan(
          new ForegroundColorSpan(entry.level.color),
          text.length() - entry.text.length(),
          text.length(),
          33);
      text.append("\n");
    }

    // With no entries the view gets a single space instead of empty text.
    if (text.length() == 0) {
      text.append(' ');
    }

    overlayView.setText(text);
    overlayView.setVisibility(0);
  }
}
