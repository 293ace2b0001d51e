package com.lorvevan.fortesvle.custom_controls.stickyheaders;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Supplies the section headers drawn by {@link StickyHeadersItemDecoration}. Positions are the
 * positions of the rows in the item adapter; consecutive rows with the same header id share one
 * header.
 */
public interface StickyHeadersAdapter<HeaderViewHolder extends RecyclerView.ViewHolder> {

    HeaderViewHolder onCreateViewHolder(ViewGroup parent);

    void onBindViewHolder(HeaderViewHolder headerViewHolder, int position);

    long getHeaderId(int position);
}
