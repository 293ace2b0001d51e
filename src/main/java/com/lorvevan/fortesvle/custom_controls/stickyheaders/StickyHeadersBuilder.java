package com.lorvevan.fortesvle.custom_controls.stickyheaders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Builds a {@link StickyHeadersItemDecoration}. The item adapter and the headers adapter are
 * required; the caller still adds the decoration to the RecyclerView itself.
 */
public class StickyHeadersBuilder {

    /** Called when a drawn header is tapped. */
    public interface OnHeaderClickListener {
        void onHeaderClick(View header, long headerId);
    }

    private RecyclerView.Adapter<?> adapter;
    private RecyclerView recyclerView;
    private StickyHeadersAdapter<?> headersAdapter;
    private OnHeaderClickListener onHeaderClickListener;

    public StickyHeadersBuilder setAdapter(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
        return this;
    }

    public StickyHeadersBuilder setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        return this;
    }

    public StickyHeadersBuilder setStickyHeadersAdapter(StickyHeadersAdapter<?> headersAdapter) {
        this.headersAdapter = headersAdapter;
        return this;
    }

    /** Optional; taps are only detected when a RecyclerView was also given. */
    public StickyHeadersBuilder setOnHeaderClickListener(OnHeaderClickListener listener) {
        this.onHeaderClickListener = listener;
        return this;
    }

    public StickyHeadersItemDecoration build() {
        if (adapter == null) {
            throw new IllegalStateException("setAdapter() must be called before build()");
        }
        if (headersAdapter == null) {
            throw new IllegalStateException("setStickyHeadersAdapter() must be called before build()");
        }
        StickyHeadersItemDecoration decoration = new StickyHeadersItemDecoration(headersAdapter, adapter);
        if (onHeaderClickListener != null && recyclerView != null) {
            decoration.listenForHeaderClicks(recyclerView, onHeaderClickListener);
        }
        return decoration;
    }
}
