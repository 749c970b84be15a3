/*
 * Looks up the title and subtitle TextViews once, at construction, so later code can use them
 * without calling findViewById again.
 */
package app.selfupdate;

import android.view.View;
import android.widget.TextView;

public final class ReactViewHolder {
  public final TextView subtitleView;
  public final TextView titleView;

  public ReactViewHolder(View view) {
    // A field is null when the view has no child with that id.
    this.titleView = view.findViewById(2131368740);
    this.subtitleView = view.findViewById(2131368739);
  }
}
