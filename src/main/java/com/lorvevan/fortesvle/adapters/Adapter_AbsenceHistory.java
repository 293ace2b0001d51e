/*
 * Shows a student's absence history as rows with a checkbox, name, status, remarks, a reason line
 * and a date line. onCreateViewHolder gives each holder its own click and check listeners, and
 * onBindViewHolder points them at the bound position before filling the row. Each model's
 * checkBoxSelected flag holds the checkbox state, so recycled rows show the right selection.
 * Ticking a box writes the flag back into the shared list and hands the whole list to the callback
 * under the delete-absence id.
 */
package com.lorvevan.fortesvle.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.models.response.absence.Response_GetAbsenceHistory_Data;
import com.lorvevan.fortesvle.utils.Utils;

import java.util.List;
import java.util.Locale;

public class Adapter_AbsenceHistory extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    /**
     * Shared with the caller: the check listener mutates items in it and passes this same list to
     * the callback.
     */
    private List<Response_GetAbsenceHistory_Data> dataList;
    private ICallBack callBack;

    public Adapter_AbsenceHistory(Activity activity,ICallBack callBack,List<Response_GetAbsenceHistory_Data> dataList) {
        this.activity = activity;
        this.dataList=dataList;
        this.callBack=callBack;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public Response_GetAbsenceHistory_Data getItem(int position) {
        return dataList.get(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rowitem_absence_history, parent, false);
        return new ViewHolder(view,new CustomOnClickListener(),new CustomCheckChangedListener());
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder=(ViewHolder)holder;

        // Positions are updated before the checkbox is set below. setChecked can fire the attached
        // check listener, and it must act on this row's item, not the one the holder showed
        // before.
        viewHolder.customOnClickListener.updatePosition(position,viewHolder);
        viewHolder.customCheckChangedListener.updatePosition(position,viewHolder);

        Response_GetAbsenceHistory_Data data=dataList.get(position);

        //Only pending entries can be selected
        if(data.sims_status.equals("Pending"))
            viewHolder.checkbox_absence.setEnabled(true);
        else
            viewHolder.checkbox_absence.setEnabled(false);

        // State comes from the model, not the view. If a recycled box flips here, the check
        // listener fires during binding, stores the same value back and notifies the callback.
        if(data.checkBoxSelected)
            viewHolder.checkbox_absence.setChecked(true);
        else
            viewHolder.checkbox_absence.setChecked(false);

        viewHolder.textView_studentName.setText(data.StdName);
        viewHolder.textView_status.setText(data.sims_status);
        viewHolder.textView_remarks.setText(data.remarks);

        // A type "S" row labels the reason and shows "from - to". A type "B" row labels who picks
        // up and shows "from - shift". For example, from A and to B give "A - B". Any other type
        // leaves these three fields as the recycled row had them.
        if(data.type.equals("S")) {
            viewHolder.textView_reasonText.setText("Reason: ");
            viewHolder.textView_reason.setText(String.format(Locale.ENGLISH, "%s", Utils.returnCharIfStringNull(data.absent_code, "")));
            viewHolder.textView_date.setText(String.format(Locale.ENGLISH, "%s - %s", data.FROM_date, data.to_date));
        }
        else if(data.type.equals("B")){
            viewHolder.textView_reasonText.setText("Pickup By: ");
            viewHolder.textView_reason.setText(String.format(Locale.ENGLISH, "%s", Utils.returnCharIfStringNull(data.absent_code, "")));
            viewHolder.textView_date.setText(String.format(Locale.ENGLISH, "%s - %s", data.FROM_date, data.shift));
        }
    }

    /*Item View Holder*/
    class ViewHolder extends RecyclerView.ViewHolder {
        public CustomOnClickListener customOnClickListener;
        public CustomCheckChangedListener customCheckChangedListener;

        public CheckBox checkbox_absence;
        public TextView textView_studentName;
        public TextView textView_status;
        public TextView textView_reasonText;
        public TextView textView_reason;
        public TextView textView_date;
        public TextView textView_remarks;

        public ViewHolder(View itemView, CustomOnClickListener customOnClickListener,CustomCheckChangedListener customCheckChangedListener) {
            super(itemView);

            this.customOnClickListener = customOnClickListener;
            this.customCheckChangedListener = customCheckChangedListener;

            // The date text goes into the view whose id is textview_subject.
            checkbox_absence = (CheckBox) itemView.findViewById(R.id.checkbox_absence);
            textView_studentName = (TextView) itemView.findViewById(R.id.textView_studentName);
            textView_status = (TextView) itemView.findViewById(R.id.textview_status);
            textView_reason = (TextView) itemView.findViewById(R.id.textview_reason);
            textView_reasonText = (TextView) itemView.findViewById(R.id.textview_reasonText);
            textView_date = (TextView) itemView.findViewById(R.id.textview_subject);
            textView_remarks = (TextView) itemView.findViewById(R.id.textview_remarks);

            // Both listeners are attached once per holder here. Later binds only change the
            // position they act on, so no new listener objects are made on scroll.
            checkbox_absence.setOnCheckedChangeListener(customCheckChangedListener);
            itemView.setOnClickListener(customOnClickListener);
        }
    }

    /*Custom Click Listener*/
    private class CustomOnClickListener implements View.OnClickListener {
        /**
         * Position of the row last bound into this holder, set on every bind through
         * updatePosition.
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

    private class CustomCheckChangedListener implements CompoundButton.OnCheckedChangeListener {
        private int position;
        private ViewHolder viewHolder;

        public void updatePosition(int pos, ViewHolder viewHolder) {
            this.position = pos;
            this.viewHolder=viewHolder;
        }

        /**
         * Uses the position stored at the last bind. The list is updated before the callback runs,
         * so the callback sees the new selection.
         */
        @Override
        public void onCheckedChanged(CompoundButton checkbox, boolean isChecked) {
            Response_GetAbsenceHistory_Data data=dataList.get(position);
            data.checkBoxSelected=isChecked;

            // data is the same object read above, so this set puts it back in place and leaves the
            // list size and order unchanged.
            dataList.set(position,data);

            //Callback
            callBack.notify(dataList, AppConstants.CALLBACKID_DELETE_ABSENCE, position);
        }
    }
}
