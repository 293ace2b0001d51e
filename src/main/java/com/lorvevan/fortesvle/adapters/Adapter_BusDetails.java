/*
 * Shows bus details as key/value rows, with the value prefixed by ": ". Stable ids are on, and
 * each row's id is its item's hashCode, so RecyclerView can match rows to items across updates.
 * Each holder carries a click listener that onBindViewHolder points at the bound position.
 */
package com.lorvevan.fortesvle.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.models.response.bus_details.Response_GetBusDetails_Data;

import java.util.List;

public class Adapter_BusDetails extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private List<Response_GetBusDetails_Data> dataList;
    private ICallBack callBack;

    public Adapter_BusDetails(Activity activity,ICallBack callBack,List<Response_GetBusDetails_Data> dataList) {
        this.activity = activity;
        this.dataList=dataList;
        this.callBack=callBack;

        // RecyclerView rejects this call once the adapter has observers. It is made in the
        // constructor, before any RecyclerView is attached.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // The int hashCode is widened to long. Ids stay the same across updates only as far as the
        // model's hashCode stays the same for an item.
        return dataList.get(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public Response_GetBusDetails_Data getItem(int position) {
        return dataList.get(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rowitem_busdetails, parent, false);
        return new ViewHolder(view,new CustomOnClickListener());
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder=(ViewHolder)holder;

        // Updated before filling the row, so the holder's listener always refers to the item now
        // bound.
        viewHolder.customOnClickListener.updatePosition(position,viewHolder);

        Response_GetBusDetails_Data data=dataList.get(position);

        viewHolder.textview_keyName.setText(data.key);
        // For example, a value of 12 shows ": 12". A null value is joined as the text "null",
        // giving ": null".
        viewHolder.textview_value.setText(": " + data.value);
    }

    /*Item View Holder*/
    class ViewHolder extends RecyclerView.ViewHolder {
        public CustomOnClickListener customOnClickListener;

        public TextView textview_keyName;
        public TextView textview_value;

        public ViewHolder(View itemView, CustomOnClickListener customOnClickListener) {
            super(itemView);

            this.customOnClickListener = customOnClickListener;

            textview_keyName=itemView.findViewById(R.id.textview_keyName);
            textview_value=itemView.findViewById(R.id.textview_value);

            // The whole row is the tap target, attached once per holder.
            itemView.setOnClickListener(customOnClickListener);
        }
    }

    /*Custom Click Listener*/
    private class CustomOnClickListener implements View.OnClickListener {
        private int position;
        private ViewHolder viewHolder;

        public void updatePosition(int pos, ViewHolder viewHolder) {
            this.position = pos;
            this.viewHolder=viewHolder;
        }

        @Override
        public void onClick(View v) {

        }
    }
}
