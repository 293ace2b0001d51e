/*
 * Puts the guardian contact rows under sticky headers. getHeaderId hashes each row's HEADER_TYPE
 * text, so rows with the same text get one id. onBindViewHolder shows that same text in the
 * view_header title.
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

import java.util.ArrayList;

/**
 * Supplies the sticky section headers for the guardian contact page. Rows sharing a HEADER_TYPE
 * ("Guardian 1", "Guardian 2") fall under one header titled with that text.
 */
public class AdapterHeader_StudentProfile_GuardianContact implements StickyHeadersAdapter<AdapterHeader_StudentProfile_GuardianContact.ViewHolder> {

    private ArrayList<Response_IdDesc> items;

    public AdapterHeader_StudentProfile_GuardianContact(ArrayList<Response_IdDesc> items) {
        // The list is kept as given, not copied, so the caller's later changes show at the next
        // bind. Each position asked for must lie within it.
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
        // attachToRoot is false, so the view comes back unattached, sized by parent's layout
        // params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header, parent, false);
        return new AdapterHeader_StudentProfile_GuardianContact.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewholder, int position) {
        viewholder.title.setText(items.get(position).HEADER_TYPE);
    }

    @Override
    public long getHeaderId(int position) {
        // Here hashCode is called on HEADER_TYPE directly, with no String.valueOf step. Two rows
        // of "Guardian 1" return the same id and so sit under one header.
        return items.get(position).HEADER_TYPE.hashCode();
    }
}
