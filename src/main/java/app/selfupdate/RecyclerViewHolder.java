/*
 * Ties a recycler row to its view; RecyclerView.ViewHolder rejects a null itemView.
 */
package app.selfupdate;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The app's row holder for its recycler lists. */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
