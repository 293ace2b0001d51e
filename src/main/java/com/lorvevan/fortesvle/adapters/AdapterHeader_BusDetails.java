/*
 * Supplies sticky section headers for a list of bus detail rows, grouping rows by their type
 * field. The header list asks getHeaderId for each row position, and rows that return the same id
 * share one header. onBindViewHolder then fills that header with the pick-up or drop-off title
 * given to the constructor, depending on the row's type.
 */
package com.lorvevan.fortesvle.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.custom_controls.stickyheaders.StickyHeadersAdapter;
import com.lorvevan.fortesvle.models.response.bus_details.Response_GetBusDetails_Data;

import java.util.List;

public class AdapterHeader_BusDetails implements StickyHeadersAdapter<AdapterHeader_BusDetails.ViewHolder> {

    /**
     * Indexed by the same positions as the rows it heads, so it must hold the same items in the
     * same order as the list being shown.
     */
    private List<Response_GetBusDetails_Data> items;
    private String pickUpTitle;
    private String dropOffTitle;

    public AdapterHeader_BusDetails(List<Response_GetBusDetails_Data> items, String pickUpTitle, String dropOffTitle){
        this.items = items;
        this.pickUpTitle = pickUpTitle;
        this.dropOffTitle = dropOffTitle;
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header, parent, false);
        return new AdapterHeader_BusDetails.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewholder, int position) {
        // Types are compared with equals and are case-sensitive. A type matching neither constant
        // leaves the title as the holder last had it, and a null type throws.
        if(items.get(position).type.equals(AppConstants.BUS_DETAILS_TYPE_PICKUP))
            viewholder.title.setText(pickUpTitle);
        else if(items.get(position).type.equals(AppConstants.BUS_DETAILS_TYPE_DROPOFF))
            viewholder.title.setText(dropOffTitle);
    }

    @Override
    public long getHeaderId(int position) {
        // The id is the type string's hash, so every pick-up row gives one id and every drop-off
        // row another, which puts each group under one header.
        return items.get(position).type.hashCode();
    }
}
