/*
 * Backs a dropdown list of Response_IdDesc entries that can be narrowed by a text filter, and
 * highlights entries whose isCheck is 1. Two lists are kept: idDesc, the full list from the
 * caller, and filteredDataArray, which the view methods read and which starts as that same list.
 * getFilter hands out a single ModelFilter, which matches descriptions case-insensitively against
 * the full list. When the filter publishes, filteredDataArray is replaced with a copy of the
 * matches. A tapped row reports the shown item, the dropdown callback id and its position.
 */
package com.lorvevan.fortesvle.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;

import java.util.ArrayList;
import java.util.List;

public class Adapter_PopupWindow extends BaseAdapter implements Filterable {
    private Activity activity;
    private List<Response_IdDesc> idDesc;
    /**
     * Positions given to getItem and to the click callback index this list, not idDesc, so after
     * filtering the same position can name a different entry.
     */
    private List<Response_IdDesc> filteredDataArray;
    private ModelFilter filter;
    private ICallBack callBack;
    
    public Adapter_PopupWindow(Activity activity, ICallBack callBack, List<Response_IdDesc> idDesc) {
        this.activity = activity;
        this.idDesc = idDesc;
        filteredDataArray = idDesc;
        this.callBack = callBack;
    }
    
    @Override
    public int getCount() { //return popup items count
        return filteredDataArray.size();
    }
    
    @Override
    public Response_IdDesc getItem(int position) { //return item at position
        return filteredDataArray.get(position);
    }
    @Override
    public long getItemId(int position) { //return id at position
        return 0;
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) { //return view at position
        // Get item at position
        final ViewHolder holder;
        
        // A new row gets a ViewHolder stored in its tag, so reused rows skip the findViewById
        // lookup.
        if (convertView == null) { //create new view
            LayoutInflater vi = LayoutInflater.from(activity); //inflater
            holder = new ViewHolder(); //holder
            
            convertView = vi.inflate(R.layout.rowitem_dropdown, null); //inflate rowitem
            
            //initialize views
            holder.textView_item = (TextView) convertView.findViewById(R.id.textview_item);
            
            //tag with viewholder
            convertView.setTag(holder);
        }
        else { //reuse convertview
            holder = (ViewHolder) convertView.getTag(); //set holder
        }
        
        //popup item
        Response_IdDesc idDesc = filteredDataArray.get(position);
        
        //show description
        holder.textView_item.setText(idDesc.DESC);
        
        // The background is set in both branches because a reused row may still carry the
        // highlight of the entry it showed before.
        if (idDesc.isCheck == 1) { //if selected
            convertView.setBackgroundColor(activity.getResources().getColor(R.color.light_gray));
        }
        else { //not selected
            convertView.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
        }
        
        //listener for selecting
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getItem runs at tap time with the position captured at bind, so it reads
                // whatever filteredDataArray holds by then.
                callBack.notify(getItem(position), AppConstants.CALLBACKID_DROPDOWN, position);
            }
        });
    
        return convertView;
    }
    
    // Filter Class
    @Override
    public Filter getFilter() {
        // The filter is created lazily once and then reused, so successive filter requests go
        // through the same Filter instance.
        if (filter == null) filter  = new ModelFilter();
        return filter;
    }
    private class ModelFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            
            // Both the constraint and each DESC are lower-cased, which makes the match
            // case-insensitive; for example, "mat" matches "Mathematics".
            String filterString = constraint == null ? null : constraint.toString().toLowerCase();
            FilterResults results = new FilterResults();
            // A non-empty constraint collects matches into a new list. A null or empty constraint
            // returns the full idDesc list itself as the result.
            if (filterString != null && filterString.length() > 0) { //if string is not empty
                ArrayList<Response_IdDesc> matched = new ArrayList<Response_IdDesc>();
                final int count = idDesc.size();
    
                for (int i = 0; i < count; i++) {  //filter options
                    Response_IdDesc option = idDesc.get(i);
                    // contains matches the text anywhere in DESC, and a null DESC throws
                    // NullPointerException here.
                    if (option.DESC.toLowerCase().contains(filterString)) {
                        matched.add(option);
                    }
                }
                
                results.count = matched.size(); //count
                results.values = matched; //data
            }
            else { //when string is null or empty
                synchronized (this) {
                    results.values = idDesc;
                    results.count = idDesc.size();
                }
            }
            return results;
        }
        
        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {  //publish results and notify
            // A fresh list is built and filled from the results, so filteredDataArray is a
            // separate list even when the results hold idDesc itself.
            filteredDataArray = new ArrayList<>();
    
            notifyDataSetChanged();
    
            ArrayList<Response_IdDesc> filteredArrayData = (ArrayList<Response_IdDesc>) results.values;
            for (int i = 0; i < filteredArrayData.size(); i++) {
                //get filtered view description
                Response_IdDesc option = filteredArrayData.get(i);
                filteredDataArray.add(option);
            }
    
            // The first notify runs while the new list is still empty; this second one shows the
            // refilled rows.
            notifyDataSetChanged();
        }
    }
    
    static class ViewHolder { //holder
        public TextView textView_item;
    }
}
