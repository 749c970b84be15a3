package com.facebook.widget.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

/** Lays a list's rows out one below the other, in adapter order (the list's own vertical layout). */
public class BetterLinearLayoutManager extends RecyclerView.LayoutManager {
}
