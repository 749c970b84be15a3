package app.selfupdate;

import androidx.recyclerview.widget.RecyclerView;

/** The app's adapter for recycler lists whose rows are {@link RecyclerViewHolder}s. */
public abstract class RecyclerAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {
}
