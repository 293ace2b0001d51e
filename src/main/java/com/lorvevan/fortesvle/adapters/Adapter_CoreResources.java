/*
 * Backs a RecyclerView list of core resources that can be narrowed by a text query. The
 * constructor takes one list that serves as both the full set (dataArray) and the shown set
 * (filteredDataArray) until a filter result is published. getItemCount, getItem, getItemId and
 * onBindViewHolder all read the shown set. getFilter hands out one lazily built ModelFilter:
 * performFiltering scans the full set on the Filter's worker thread, and publishResults replaces
 * the shown set and reports it through the callback with the header-update id. Each row binds the
 * description, distribution and subject text and a fixed book icon.
 */
package com.lorvevan.fortesvle.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.models.response.resources.Response_GetCoreResources_Data;
import com.lorvevan.fortesvle.utils.Tooltip;

import java.util.ArrayList;
import java.util.List;

public class Adapter_CoreResources extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * Full, unfiltered list passed to the constructor; performFiltering only ever scans this list,
     * so clearing the query brings back every row.
     */
    private List<Response_GetCoreResources_Data> dataArray;
    /**
     * Rows currently shown. It starts as the very same list object as dataArray and is replaced by
     * a fresh ArrayList each time a filter result is published.
     */
    private List<Response_GetCoreResources_Data> filteredDataArray;
    private Activity activity;
    private ICallBack callBack;
    private ModelFilter filter;

    public Adapter_CoreResources(Activity activity, ICallBack requestCallBack, List<Response_GetCoreResources_Data> dataArray) {
        this.activity = activity;
        this.dataArray = dataArray;
        this.filteredDataArray = dataArray;
        this.callBack = requestCallBack;
        // Stable ids let RecyclerView match rows across the notifyDataSetChanged calls made when a
        // filter result is published; the ids come from getItemId.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // The id is the item's hashCode, taken from the shown list, so two items with equal hash
        // codes get the same id.
        return this.filteredDataArray.get(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return filteredDataArray.size();
    }

    public Response_GetCoreResources_Data getItem(int index) {
        return filteredDataArray.get(index);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rowitem_core_resources, parent, false);
        // Each holder gets its own listener instance, which onBindViewHolder later points at the
        // position being bound.
        return new ViewHolder(itemLayoutView, new Adapter_CoreResources.CustomOnClickListener());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // A recycled holder is rebound to a new position, so the listener's stored position is
        // refreshed here to match the row now shown.
        viewHolder.customOnClickListener.updatePosition(position, viewHolder);

        Response_GetCoreResources_Data data = this.filteredDataArray.get(position);

        viewHolder.textView_title.setText(data.DESCR);
        viewHolder.textView_distribution.setText(data.DISTRIBUTION);
        viewHolder.textView_subject.setText(data.SUBJECT);

        // Every row gets the same icon and content description, whatever the item holds.
        viewHolder.imageView_left.setImageResource(getLeftImageId());
        viewHolder.imageView_left.setContentDescription(this.getImageContentDescription());
        Tooltip.setup(viewHolder.imageView_left);
    }

    private String getImageContentDescription() {
        return "Ebooks";
    }

    private int getLeftImageId() {
        return R.drawable.books;
    }

    @Override
    public Filter getFilter() {
        // The filter is created on first request and reused afterwards, so every caller of
        // getFilter shares one instance.
        if (filter == null) {
            filter = new ModelFilter();
        }
        return filter;
    }

    private class CustomOnClickListener implements View.OnClickListener {
        private int position;
        private ViewHolder viewHolder;

        public void updatePosition(int position, ViewHolder viewHolder) {
            this.position = position;
            this.viewHolder = viewHolder;
        }

        @Override
        public void onClick(View v) {
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public CustomOnClickListener customOnClickListener;
        public TextView textView_title;
        public TextView textView_distribution;
        public TextView textView_subject;
        public ImageView imageView_left;

        public ViewHolder(View itemView, CustomOnClickListener listener) {
            super(itemView);
            this.customOnClickListener = listener;
            this.textView_title = (TextView) itemView.findViewById(R.id.textView_title);
            this.textView_distribution = (TextView) itemView.findViewById(R.id.textview_distribution);
            this.textView_subject = (TextView) itemView.findViewById(R.id.textview_subject);
            this.imageView_left = (ImageView) itemView.findViewById(R.id.imageView_left);

            itemView.setOnClickListener(listener);
        }
    }

    private class ModelFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // The query is lower-cased here and each field is lower-cased below, so matching
            // ignores case. For example, the query "Math" becomes "math" and matches the subject
            // "Applied Mathematics".
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            // An empty query returns dataArray itself rather than a copy, along with its full
            // size.
            if (filterString == null || filterString.length() <= 0) {
                synchronized (this) {
                    results.values = dataArray;
                    results.count = dataArray.size();
                }
            } else {
                final List<Response_GetCoreResources_Data> list = dataArray;

                final ArrayList<Response_GetCoreResources_Data> resultList = new ArrayList<>();
                int count = list.size();
                for (int i = 0; i < count; i++) {
                    Response_GetCoreResources_Data type = list.get(i);
                    String title = type.DESCR.toLowerCase();
                    String distribution = type.DISTRIBUTION.toLowerCase();
                    String subject = type.SUBJECT.toLowerCase();
                    // A row is kept when the query is a substring of any of its three fields; kept
                    // rows stay in their dataArray order.
                    if (title.contains(filterString) || distribution.contains(filterString) || subject.contains(filterString)) {
                        resultList.add(type);
                    }
                }

                results.count = resultList.size();
                results.values = resultList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // A new list is built so the shown set does not share storage with dataArray or with
            // the filter's result list. It is then filled from results.values, which is dataArray
            // on an empty query or the match list otherwise.
            filteredDataArray = new ArrayList<>();
            notifyDataSetChanged();

            // The cast to ArrayList holds for a filtered result. On an empty query, results.values
            // is dataArray, so the cast also needs that list to be an ArrayList.
            ArrayList<Response_GetCoreResources_Data> list = (ArrayList<Response_GetCoreResources_Data>) results.values;
            for (int i = 0; i < list.size(); i++) {
                filteredDataArray.add(list.get(i));
            }

            // The host receives the new shown list with the header-update id and 0 as the
            // position, before the final notifyDataSetChanged redraws the rows.
            callBack.notify(filteredDataArray, AppConstants.CALLBACKID_CORE_RESOURCES_UPDATE_HEADERS, 0);
            notifyDataSetChanged();
        }
    }
}
