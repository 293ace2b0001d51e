/*
 * Feeds a list of Response_IdDesc items to a spinner, showing each item's DESC in the same row
 * layout for both the closed spinner and its drop-down list. Count, lookup and position all go
 * straight to the list given to the constructor rather than to ArrayAdapter's own storage.
 */
package com.lorvevan.fortesvle.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;

import java.util.List;

public class Adapter_Spinner extends ArrayAdapter {

    List<Response_IdDesc> dataArray;
    Context context;

    public Adapter_Spinner(Context context, int codeId, List<Response_IdDesc> dataArray) {
        super(context, codeId, dataArray);
        this.dataArray = dataArray;
        this.context = context;
    }

    public Response_IdDesc getItem(int position) {
        return dataArray.get(position);
    }

    @Override
    public int getCount() {
        return dataArray.size();
    }

    @Override
    public int getPosition(Object item) {
        // Uses indexOf, so the match depends on Response_IdDesc.equals, and an item not in the
        // list gives -1.
        return dataArray.indexOf(item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    /**
     * A fresh row is inflated on each call, so the layout passed as codeId to the superclass does
     * not decide how rows look here.
     */
    public View getCustomView(int position, View convertView, ViewGroup parent) {
        View row = LayoutInflater.from(context).inflate(R.layout.rowitem_spinner_profile, parent, false);
        TextView txtDesc = row.findViewById(R.id.textview_spinner);
        txtDesc.setText(dataArray.get(position).DESC);
        return row;
    }
}
