package app.selfupdate;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list scroll listener of the delights popup.
 */
public abstract class ScrollListenerBase extends RecyclerView.OnScrollListener {
}
