/*
 * Works out a subject header for each suggested online resource row and fills that header's view.
 * getHeaderId hashes the text form of the row's Subject, so rows of one subject share an id.
 * onBindViewHolder writes that subject into the view_header title.
 */
package com.lorvevan.fortesvle.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.custom_controls.stickyheaders.StickyHeadersAdapter;
import com.lorvevan.fortesvle.models.response.resources.Response_GetOnlineResources_Data;

import java.util.List;

/**
 * Supplies the sticky subject headers for the suggested online resources list. Consecutive rows
 * of one subject fall under one header, titled with the subject.
 */
public class AdapterHeader_SuggestedOnlineResources implements StickyHeadersAdapter<AdapterHeader_SuggestedOnlineResources.ViewHolder> {

    private List<Response_GetOnlineResources_Data> items;

    public AdapterHeader_SuggestedOnlineResources(List<Response_GetOnlineResources_Data> items){
        // The caller's list is held itself, not a copy, so later changes to it reach the next
        // bind. The positions passed to both methods index it directly.
        this.items = items;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            // The title view is found once here, so a bind only sets its text.
            title = itemView.findViewById(R.id.title);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header, parent, false);
        return new AdapterHeader_SuggestedOnlineResources.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewholder, int position) {
        viewholder.title.setText(items.get(position).Subject);
    }

    @Override
    public long getHeaderId(int position) {
        // Subject goes through String.valueOf before hashing, so the id depends only on the
        // subject's text. Rows whose subjects read alike fall under one header.
        return String.valueOf(items.get(position).Subject).hashCode();
    }
}
