/*
 * Puts assessment rows under sticky headers titled by NAME. getHeaderId hashes the text form of a
 * row's NAME, so rows with equal names get one id. onBindViewHolder writes that NAME into the
 * view_header title.
 */
package com.lorvevan.fortesvle.adapters.assessments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.custom_controls.stickyheaders.StickyHeadersAdapter;
import com.lorvevan.fortesvle.models.response.assessments.Response_Assessments_Data;

import java.util.List;

/**
 * Supplies the sticky section headers for the assessment list. Consecutive rows with the same
 * NAME fall under one header titled with that NAME.
 */
public class AdapterHeader_Assessments implements StickyHeadersAdapter<AdapterHeader_Assessments.ViewHolder> {

    private List<Response_Assessments_Data> items;

    public AdapterHeader_Assessments(List<Response_Assessments_Data> items) {
        // Stores the caller's list itself, so later changes to it are used at the next bind. Each
        // position must lie inside it.
        this.items = items;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false, so the view comes back unattached, with layout params from
        // parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header, parent, false);
        return new AdapterHeader_Assessments.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewholder, int position) {
        viewholder.title.setText(items.get(position).NAME);
    }

    @Override
    public long getHeaderId(int position) {
        // NAME is turned into text by String.valueOf and then hashed, so two rows with the same
        // NAME text share one header id.
        return String.valueOf(items.get(position).NAME).hashCode();
    }
}
