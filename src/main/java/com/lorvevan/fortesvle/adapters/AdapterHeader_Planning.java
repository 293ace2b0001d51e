/*
 * Works out a subject header for each row of a planning list and fills that header's view.
 * getHeaderId hashes the text form of the row's SUBJECTNAME, so rows of one subject get one id.
 * onBindViewHolder puts that name into the view_header title.
 */
package com.lorvevan.fortesvle.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.custom_controls.stickyheaders.StickyHeadersAdapter;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;

import java.util.List;

/**
 * Supplies the sticky subject headers for a secondary class's planning list. Consecutive rows of
 * one subject fall under one header, titled with the subject name.
 */
public class AdapterHeader_Planning implements StickyHeadersAdapter<AdapterHeader_Planning.ViewHolder> {

    private List<Response_IdDesc> items;

    public AdapterHeader_Planning(List<Response_IdDesc> items){
        // The caller's list is stored by reference, so items it adds later are used at the next
        // bind. Each position passed in indexes this list directly.
        this.items = items;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            // The title view is looked up once per holder, so each bind only sets its text.
            title = itemView.findViewById(R.id.title);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header, parent, false);
        return new AdapterHeader_Planning.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewholder, int position) {
        viewholder.title.setText(items.get(position).SUBJECTNAME);
    }

    @Override
    public long getHeaderId(int position) {
        // String.valueOf turns SUBJECTNAME into text before hashing. The id depends only on that
        // text, so any two rows whose names read the same share one header.
        return String.valueOf(items.get(position).SUBJECTNAME).hashCode();
    }
}
