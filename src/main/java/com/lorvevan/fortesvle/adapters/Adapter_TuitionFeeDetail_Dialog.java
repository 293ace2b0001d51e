/*
 * Supplies rows for an AdapterView, showing each Response_IdDesc as a title from ID, a value from
 * DESC and a fixed currency text. getView inflates a row and stores its views in a ViewHolder kept
 * as the view's tag only when no recycled view is given, then fills that holder for the current
 * position. The currency text is shown only for TYPE "L-C".
 */
package com.lorvevan.fortesvle.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;

import java.util.List;

public class Adapter_TuitionFeeDetail_Dialog extends BaseAdapter {
    private List<Response_IdDesc> dataArray;
    private Activity activity;
    private ICallBack callBack;


    public Adapter_TuitionFeeDetail_Dialog(Activity activity, ICallBack callBack, List<Response_IdDesc> dataArray) {
        this.activity = activity;
        this.dataArray = dataArray;
        this.callBack = callBack;
    }

    public int getCount() {
        return dataArray.size();
    }

    public Response_IdDesc getItem(int position) {
        return dataArray.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled convertView already carries its holder in the tag, so views are looked up by
        // id once per inflated row.
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) LayoutInflater.from(activity);
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.rowitem_tuition_fee_detail_dialog, null);
            holder.textView_title = (TextView) convertView.findViewById(R.id.textView_title);
            holder.textView_value = (TextView) convertView.findViewById(R.id.textView_value);
            holder.textView_currencySymbol = (TextView) convertView.findViewById(R.id.textView_currencySymbol);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Response_IdDesc model = dataArray.get(position);
        holder.textView_title.setText(model.ID);
        holder.textView_value.setText(model.DESC);
        holder.textView_currencySymbol.setText("AED");
        // Visibility is set in both directions, because a recycled row may come from an "L-C"
        // item.
        setControlsVisibility(holder, model);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        return convertView;
    }

    private void setControlsVisibility(ViewHolder holder, Response_IdDesc model) {
        // Only the exact TYPE "L-C" shows the symbol, so "L-CP" or any other value hides it; TYPE
        // must be non-null.
        if (model.TYPE.equals("L-C")) { // Labels with currency
            holder.textView_currencySymbol.setVisibility(View.VISIBLE);
        } else {
            holder.textView_currencySymbol.setVisibility(View.GONE);
        }
    }

    static class ViewHolder {
        public TextView textView_title;
        public TextView textView_currencySymbol;
        public TextView textView_value;
    }

}
