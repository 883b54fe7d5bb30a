// Replacement for the project's vendored copy of a sticky-header library (no registry serves it):
// what a RecyclerView adapter tells StickyRecyclerHeadersDecoration about its section headers.
// Rows with the same header id share one header; a negative id means no header.
package com.pelnono.thirdlib.stickyheadersrecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {
    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH holder, int position);

    int getItemCount();
}
