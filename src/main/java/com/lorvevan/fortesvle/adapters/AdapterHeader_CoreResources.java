package com.lorvevan.fortesvle.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.custom_controls.stickyheaders.StickyHeadersAdapter;
import com.lorvevan.fortesvle.models.response.resources.Response_GetCoreResources_Data;

import java.util.List;

/**
 * Supplies the sticky headers for the core resources list. Consecutive rows of one resource type
 * fall under one header, titled with that type. Given the shown (filtered) list, so the headers
 * follow the rows.
 */
public class AdapterHeader_CoreResources implements StickyHeadersAdapter<AdapterHeader_CoreResources.ViewHolder> {

    private List<Response_GetCoreResources_Data> items;

    public AdapterHeader_CoreResources(List<Response_GetCoreResources_Data> items){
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header, parent, false);
        return new AdapterHeader_CoreResources.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewholder, int position) {
        viewholder.title.setText(items.get(position).RESTYPE);
    }

    @Override
    public long getHeaderId(int position) {
        return String.valueOf(items.get(position).RESTYPE).hashCode();
    }
}
