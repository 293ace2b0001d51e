/*
 * Shows bus attendance as one row per entry: a date and the morning and evening pick-up and
 * drop-off values, each copied as is from the model. onCreateViewHolder builds each holder with
 * its own click listener. onBindViewHolder updates that listener with the bound position, then
 * sets the five texts.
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
import com.lorvevan.fortesvle.models.response.bus_details.Response_GetBusDetails_Attendance;

import java.util.List;

public class Adapter_BusAttendance extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    /**
     * One entry per row; getItemCount and getItem read it directly, so positions match list
     * indexes.
     */
    private List<Response_GetBusDetails_Attendance> dataList;
    private ICallBack callBack;

    public Adapter_BusAttendance(Activity activity,ICallBack callBack,List<Response_GetBusDetails_Attendance> dataList) {
        this.activity = activity;
        this.dataList=dataList;
        this.callBack=callBack;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public Response_GetBusDetails_Attendance getItem(int position) {
        return dataList.get(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so RecyclerView can add and recycle the
        // row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rowitem_bus_attendance, parent, false);
        return new ViewHolder(view,new CustomOnClickListener());
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder=(ViewHolder)holder;

        // Keeps the holder's listener in step with the row now bound, since holders are reused for
        // other positions.
        viewHolder.customOnClickListener.updatePosition(position,viewHolder);

        Response_GetBusDetails_Attendance data=dataList.get(position);

        // Values are shown without formatting. A null field shows as empty text.
        viewHolder.textView_dates.setText(data.DATES);
        viewHolder.textView_morningPickUp.setText(data.AM_PICKUP);
        viewHolder.textView_morningDropOff.setText(data.AM_DROPOFF);
        viewHolder.textView_eveningPickUp.setText(data.PM_PICKUP);
        viewHolder.textView_eveningDropOff.setText(data.PM_DROPOFF);
    }

    /*Item View Holder*/
    class ViewHolder extends RecyclerView.ViewHolder {
        public CustomOnClickListener customOnClickListener;

        public TextView textView_dates;
        public TextView textView_morningPickUp;
        public TextView textView_morningDropOff;
        public TextView textView_eveningPickUp;
        public TextView textView_eveningDropOff;

        /**
         * The listener is kept on the holder so each bind can update the position it carries.
         */
        public ViewHolder(View itemView, CustomOnClickListener customOnClickListener) {
            super(itemView);

            this.customOnClickListener = customOnClickListener;

            // The morning and evening pick-up ids use the spelling "Pickup", unlike the field
            // names.
            textView_dates = (TextView) itemView.findViewById(R.id.textView_date);
            textView_morningPickUp = (TextView) itemView.findViewById(R.id.textView_morningPickup);
            textView_morningDropOff = (TextView) itemView.findViewById(R.id.textView_morningDropOff);
            textView_eveningPickUp = (TextView) itemView.findViewById(R.id.textView_eveningPickup);
            textView_eveningDropOff = (TextView) itemView.findViewById(R.id.textView_eveningDropOff);
        }
    }

    /*Custom Click Listener*/
    private class CustomOnClickListener implements View.OnClickListener {
        /**
         * Position and holder from the last bind, set through updatePosition.
         */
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
