/*
 * Works out which sticky header each order history row falls under and fills that header's view.
 * getHeaderId turns a row's header text into an id, so rows with equal text share one id.
 * onBindViewHolder writes the same text into the title of an inflated view_header.
 */
package com.lorvevan.fortesvle.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.custom_controls.stickyheaders.StickyHeadersAdapter;
import com.lorvevan.fortesvle.models.response.eshop.Response_GetEShopOrderHistory_Data;

import java.util.ArrayList;

/**
 * Supplies the sticky section headers for the order history. Orders with the same relative date
 * (Today, Yesterday, Last Week, ...) fall under one header.
 */
public class AdapterHeader_EShopOrderHistory implements StickyHeadersAdapter<AdapterHeader_EShopOrderHistory.ViewHolder> {

    private ArrayList<Response_GetEShopOrderHistory_Data> items;

    public AdapterHeader_EShopOrderHistory(ArrayList<Response_GetEShopOrderHistory_Data> items){
        // Keeps the caller's list itself rather than a copy, so changes the caller makes are seen
        // at the next bind. Every position asked for must exist in this list; neither method
        // checks bounds.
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
        // With attachToRoot false, the inflated view is returned on its own and takes its layout
        // params from parent, leaving the adding to whoever holds the ViewHolder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header, parent, false);
        return new AdapterHeader_EShopOrderHistory.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewholder, int position) {
        viewholder.title.setText(items.get(position).header);
    }

    @Override
    public long getHeaderId(int position) {
        // Equal header text gives an equal id, so two orders both labelled "Today" share one
        // header.
        return items.get(position).header.hashCode();
    }
}
