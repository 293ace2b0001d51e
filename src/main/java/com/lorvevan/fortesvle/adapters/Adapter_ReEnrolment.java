/*
 * Shows a single-choice list of re-enrolment items in a RecyclerView; each row has a title, a
 * subtitle and a radio button. Each holder owns a click listener that onBindViewHolder points at
 * the row's current position. A tap on the row or its radio button marks that item as the only
 * selected one, reports it through the callback and rebinds the list so the radio buttons follow
 * the items' isSelected flags.
 */
package com.lorvevan.fortesvle.adapters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;

import java.util.ArrayList;
import java.util.List;

public class Adapter_ReEnrolment extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<Response_IdDesc> dataList;
    private Activity activity;
    private ICallBack callBack;
    private boolean isBinding = false;

    public Adapter_ReEnrolment(Activity activity, ICallBack callBack, List<Response_IdDesc> dataList) {
        super();
        this.activity = activity;
        // The caller must pass an ArrayList; any other List type makes this cast throw
        // ClassCastException.
        this.dataList = (ArrayList<Response_IdDesc>) dataList;
        this.callBack = callBack;
        // With stable ids on, getItemId gives each item's hashCode as its id.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return dataList.get(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return this.dataList.size();
    }

    public Response_IdDesc getItem(int position) {
        return this.dataList.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the custom layout
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rowitem_re_enrolment, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView, new CustomOnClickListener(), new CustomCheckChangedListener());
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // Holders are reused for other positions, so each bind rewrites the position held by both
        // listeners; a tap then acts on the row as it was last bound.
        holder.customOnClickListener.updatePosition(position,
                holder);
        holder.customCheckChangedListener.updatePosition(position,
                holder);
        Response_IdDesc responseIdDesc = dataList.get(position);
        holder.textView_title.setText(responseIdDesc.Value);
        holder.textView_subTitle.setText(responseIdDesc.DESC);
        // A null or empty isSelected counts as unselected. Only KEY_TRUE checks the radio button,
        // and every other path unchecks it so a recycled holder does not keep an old check.
        if (TextUtils.isEmpty(responseIdDesc.isSelected)) {
            holder.radioButton.setChecked(false);
        } else {
            if (responseIdDesc.isSelected.equals(AppConstants.KEY_TRUE))
                holder.radioButton.setChecked(true);
            else
                holder.radioButton.setChecked(false);
        }
    }


    /**
     * Clears every item's flag, then sets KEY_TRUE on the item at position, so one item ends up
     * selected. Tapping row 2 of three leaves rows 0 and 1 at KEY_FALSE and row 2 at KEY_TRUE. The
     * callback then gets that item with CALLBACKID_RE_ENROLMENT, and 0 in place of the position.
     */
    private void updateSelection(int position) {
        int countItems = dataList.size();
        Response_IdDesc responseIdDesc;
        for (int i = 0; i < countItems; i++) {
            responseIdDesc = dataList.get(i);
            responseIdDesc.isSelected = AppConstants.KEY_FALSE;
            dataList.set(i, responseIdDesc);
        }
        responseIdDesc = dataList.get(position);
        responseIdDesc.isSelected = AppConstants.KEY_TRUE;
        dataList.set(position, responseIdDesc);
        callBack.notify(responseIdDesc, AppConstants.CALLBACKID_RE_ENROLMENT, 0);
    }
    // View Holder
    class ViewHolder extends RecyclerView.ViewHolder {

        //  Instance fields
        public CustomOnClickListener customOnClickListener;
        public CustomCheckChangedListener customCheckChangedListener;

        // View elements
        public TextView textView_title,textView_subTitle;
        public RadioButton radioButton;

        public ViewHolder(View itemView, CustomOnClickListener customOnClickListener,
                          CustomCheckChangedListener customCheckChangedListener) {
            super(itemView);
            // Initializing Custom Listeners
            this.customOnClickListener = customOnClickListener;
            this.customCheckChangedListener = customCheckChangedListener;

            textView_title = (TextView) itemView.findViewById(R.id.textView_title);
            textView_subTitle = (TextView) itemView.findViewById(R.id.textView_subTitle);
            radioButton = (RadioButton) itemView.findViewById(R.id.radioButton);

            // The radio button and the row share one listener, so either tap selects the item.
            radioButton.setOnClickListener(this.customOnClickListener);
            itemView.setOnClickListener(this.customOnClickListener);
        }
    }

    // Custom OnClickListener
    private class CustomOnClickListener implements View.OnClickListener {
        // ViewHolder
        private ViewHolder viewHolder;
        // Position of the item in the list
        private int position;

        // Updating the ViewHolder
        public void updatePosition(int position,
                                   ViewHolder viewHolder) {
            this.position = position;
            this.viewHolder = viewHolder;
        }

        @Override
        // This interface method is called when an item in the list is clicked
        public void onClick(View view) {
            updateSelection(position);
            // A full rebind makes every radio button reflect the new flags, including the row that
            // lost the selection.
            notifyDataSetChanged();
        }
    }

    // Custom OnCheckedChangeListener
    private class CustomCheckChangedListener implements CompoundButton.OnCheckedChangeListener {
        // ViewHolder
        private ViewHolder viewHolder;
        // Position of the item in the list
        private int position;

        // Updating the ViewHolder
        public void updatePosition(int position,
                                   ViewHolder viewHolder) {
            this.position = position;
            this.viewHolder = viewHolder;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        }
    }
}
